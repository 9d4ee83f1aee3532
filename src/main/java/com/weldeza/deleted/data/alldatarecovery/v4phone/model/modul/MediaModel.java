package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul;

/**
 * One file a scan found: its path, modification time and size in bytes.
 */
public class MediaModel {
    private final String path;
    private final long lastModified;
    private final long size;

    public MediaModel(String path, long lastModified, long size) {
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
