/*
 * Holds one folder's name, a modification time and the scanned items; the list starts empty rather
 * than null, so callers can iterate or add at once, and setListPhoto stores the caller's own list.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul;

import java.util.ArrayList;

/**
 * The files of type T that a scan found in one folder, newest first.
 */
public class Album<T> {
    private String str_folder;
    private long lastModified;
    private ArrayList<T> listPhoto = new ArrayList<>();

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

    public ArrayList<T> getListPhoto() {
        return listPhoto;
    }

    public void setListPhoto(ArrayList<T> listPhoto) {
        this.listPhoto = listPhoto;
    }
}
