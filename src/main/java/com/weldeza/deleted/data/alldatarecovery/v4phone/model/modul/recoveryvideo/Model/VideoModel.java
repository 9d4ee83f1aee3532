/*
 * A scanned video file that also keeps an extension and a duration string, both set once in the
 * constructor, while path, time and size go to MediaModel.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo.Model;

import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.MediaModel;

public class VideoModel extends MediaModel {
    private final String extension;
    private final String duration;

    public VideoModel(String path, long lastModified, long size, String extension, String duration) {
        super(path, lastModified, size);
        this.extension = extension;
        this.duration = duration;
    }
}
