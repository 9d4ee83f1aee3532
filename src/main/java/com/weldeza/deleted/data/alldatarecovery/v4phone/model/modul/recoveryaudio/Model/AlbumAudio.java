package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio.Model;

import java.util.ArrayList;

/**
 * The files a scan found in one folder, newest first.
 */
public class AlbumAudio {
    private String str_folder;
    private long lastModified;
    private ArrayList<AudioModel> listPhoto = new ArrayList<>();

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

    public ArrayList<AudioModel> getListPhoto() {
        return listPhoto;
    }

    public void setListPhoto(ArrayList<AudioModel> listPhoto) {
        this.listPhoto = listPhoto;
    }
}
