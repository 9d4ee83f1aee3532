/*
 * Supplies audio albums to AlbumActivity: the constructor fixes type 2 and the audio restore
 * folder, and loadAlbums turns each album of ScanActivity.mAlbumAudio into its file paths in the
 * album's own order.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio;

import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.ScanActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.AlbumActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio.Model.AlbumAudio;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio.Model.AudioModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the audio albums of the last scan; choosing one restores it.
 */
public class AlbumAudioActivity extends AlbumActivity {

    public AlbumAudioActivity() {
        super(2, R.string.restore_folder_path_audio);
    }

    @Override
    protected void loadAlbums() {
        // Reads the static scan result as it stands when the screen is created; an empty result
        // gives an empty list.
        for (AlbumAudio album : ScanActivity.mAlbumAudio) {
            List<String> paths = new ArrayList<>();
            for (AudioModel model : album.getListPhoto()) {
                paths.add(model.getPath());
            }
            addAlbum(album.getStr_folder(), paths);
        }
    }
}
