package com.weldeza.deleted.data.alldatarecovery.v4phone;

import java.net.URLConnection;

public class Common {

    /**
     * Decides by the file name alone, e.g. "a.JPG" and "b.png" are images, "c.mp4" is not.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path.toLowerCase());
        return mimeType != null && mimeType.startsWith("image");
    }
}
