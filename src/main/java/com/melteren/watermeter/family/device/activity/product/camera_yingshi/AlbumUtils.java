package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Makes saved camera snapshots and recordings show up in the phone's gallery by having the media
 * scanner index the file.
 */
public class AlbumUtils {

    private AlbumUtils() {
    }

    public static void addToAlbum(Context context, File file) {
        scan(context, file);
    }

    public static void addVideoToAlbum(Context context, File file) {
        scan(context, file);
    }

    private static void scan(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
