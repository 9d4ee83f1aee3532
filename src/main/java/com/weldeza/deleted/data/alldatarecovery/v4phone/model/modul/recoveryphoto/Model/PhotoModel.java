/*
 * A scanned photo file; it adds nothing to MediaModel and passes path, time and size straight
 * through.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryphoto.Model;

import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.MediaModel;

public class PhotoModel extends MediaModel {

    public PhotoModel(String path, long lastModified, long size) {
        super(path, lastModified, size);
    }
}
