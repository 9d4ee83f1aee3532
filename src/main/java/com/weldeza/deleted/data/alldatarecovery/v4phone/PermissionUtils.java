/*
 * Reports whether the app holds read-external-storage permission right now, by comparing the
 * platform's check result with the granted constant.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasReadStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
