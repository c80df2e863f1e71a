/*
 * Stand-in for the EZVIZ (Ys7) Open SDK helper com.videogo.util.MediaScanner: hands a saved picture
 * or video to Android's media scanner so that the gallery lists it.
 */
package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.webkit.MimeTypeMap;

public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    /** @param extension the file type without the dot, e.g. "jpg" */
    public void scanFile(String path, String extension) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, null);
    }
}
