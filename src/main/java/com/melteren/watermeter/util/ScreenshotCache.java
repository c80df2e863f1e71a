package com.melteren.watermeter.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Holds the last snapshot taken from a camera's live view (the motion area screen draws it as
 * its background), and resolves a picked media Uri to a file path.
 */
public class ScreenshotCache {

    private static volatile Bitmap bitmap;

    private ScreenshotCache() {
    }

    public static void cache(Bitmap bmp) {
        bitmap = bmp;
    }

    public static Bitmap getCachedBitmap() {
        return bitmap;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void setBitmap(Bitmap bmp) {
        bitmap = bmp;
    }

    /**
     * The file path of a content:// Uri (its "_data" column) or of a file:// Uri; null when it
     * cannot be resolved.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
