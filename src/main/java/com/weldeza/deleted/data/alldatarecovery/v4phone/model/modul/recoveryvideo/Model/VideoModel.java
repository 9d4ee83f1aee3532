package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo.Model;

public class VideoModel {
    private final String path;
    private final long lastModified;
    private final long size;
    private final String extension;
    private final String duration;

    public VideoModel(String path, long lastModified, long size, String extension, String duration) {
        this.path = path;
        this.lastModified = lastModified;
        this.size = size;
        this.extension = extension;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getLastModified() {
        return lastModified;
    }
}
