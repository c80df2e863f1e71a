package com.velravik.video.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.VelravikApplication;

/** Where the app keeps its files. */
public class FileUtil {
    /** The portrait picture of an account, in the app's files folder. */
    public static String getUserPortrait(String username) {
        File dir = new File(VelravikApplication.getContext().getFilesDir(), "portrait");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, username + ".jpg").getAbsolutePath();
    }

    /** The bitmap as JPEG, in Base64 text. */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
