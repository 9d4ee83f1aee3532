package com.weldeza.deleted.data.alldatarecovery.v4phone.utilts;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class Utils {

    /**
     * The files and folders in path, or null when it can't be listed.
     */
    public static File[] getFileList(String path) {
        return new File(path).listFiles();
    }

    /**
     * The absolute path of a restore folder on the primary external storage.
     */
    public static String getPathSave(Context context, String folder) {
        return new File(Environment.getExternalStorageDirectory(), folder).getAbsolutePath();
    }

    /**
     * A duration as "mm:ss", or "h:mm:ss" from an hour on; 65000 ms gives "01:05".
     */
    public static String convertDuration(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * A size in bytes as text in steps of 1024, e.g. 1536 gives "1.5 KB", 0 gives "0 B".
     */
    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        double size = bytes;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("#,##0.#").format(size) + " " + units[unit];
    }
}
