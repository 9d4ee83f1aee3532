package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio.Model;

public class AudioModel {
    private final String path;
    private final long lastModified;
    private final long size;

    public AudioModel(String path, long lastModified, long size) {
        this.path = path;
        this.lastModified = lastModified;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getLastModified() {
        return lastModified;
    }
}
