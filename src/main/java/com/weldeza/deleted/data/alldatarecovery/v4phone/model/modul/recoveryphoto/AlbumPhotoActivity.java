/*
 * Supplies photo albums to AlbumActivity: the constructor fixes type 0 and the photo restore
 * folder, and loadAlbums turns each album of ScanActivity.mAlbumPhoto into its file paths in the
 * album's own order.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryphoto;

import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.ScanActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.AlbumActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryphoto.Model.AlbumPhoto;
import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryphoto.Model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the photo albums of the last scan; choosing one restores it.
 */
public class AlbumPhotoActivity extends AlbumActivity {

    public AlbumPhotoActivity() {
        super(0, R.string.restore_folder_path_photo);
    }

    @Override
    protected void loadAlbums() {
        // Reads the static scan result as it stands when the screen is created; an empty result
        // gives an empty list.
        for (AlbumPhoto album : ScanActivity.mAlbumPhoto) {
            List<String> paths = new ArrayList<>();
            for (PhotoModel model : album.getListPhoto()) {
                paths.add(model.getPath());
            }
            addAlbum(album.getStr_folder(), paths);
        }
    }
}
