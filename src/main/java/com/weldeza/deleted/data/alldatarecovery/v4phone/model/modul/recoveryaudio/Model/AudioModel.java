/*
 * A scanned audio file; it adds nothing to MediaModel and passes path, time and size straight
 * through.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio.Model;

import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.MediaModel;

public class AudioModel extends MediaModel {

    public AudioModel(String path, long lastModified, long size) {
        super(path, lastModified, size);
    }
}
