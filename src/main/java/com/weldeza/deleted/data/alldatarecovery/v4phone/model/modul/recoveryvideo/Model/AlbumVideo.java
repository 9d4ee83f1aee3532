package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo.Model;

import java.util.ArrayList;

/**
 * The files a scan found in one folder, newest first.
 */
public class AlbumVideo {
    private String str_folder;
    private long lastModified;
    private ArrayList<VideoModel> listPhoto = new ArrayList<>();

    public String getStr_folder() {
        return str_folder;
    }

    public void setStr_folder(String str_folder) {
        this.str_folder = str_folder;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public ArrayList<VideoModel> getListPhoto() {
        return listPhoto;
    }

    public void setListPhoto(ArrayList<VideoModel> listPhoto) {
        this.listPhoto = listPhoto;
    }
}
