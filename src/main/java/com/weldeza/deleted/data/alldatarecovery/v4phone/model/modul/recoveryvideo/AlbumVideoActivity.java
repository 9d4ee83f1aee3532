/*
 * Supplies video albums to AlbumActivity: the constructor fixes type 1 and the video restore
 * folder, and loadAlbums turns each album of ScanActivity.mAlbumVideo into its file paths in the
 * album's own order.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo;

import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.ScanActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.AlbumActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo.Model.AlbumVideo;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo.Model.VideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the video albums of the last scan; choosing one restores it.
 */
public class AlbumVideoActivity extends AlbumActivity {

    public AlbumVideoActivity() {
        super(1, R.string.restore_folder_path_video);
    }

    @Override
    protected void loadAlbums() {
        // Reads the static scan result as it stands when the screen is created; an empty result
        // gives an empty list.
        for (AlbumVideo album : ScanActivity.mAlbumVideo) {
            List<String> paths = new ArrayList<>();
            for (VideoModel model : album.getListPhoto()) {
                paths.add(model.getPath());
            }
            addAlbum(album.getStr_folder(), paths);
        }
    }
}
