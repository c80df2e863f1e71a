package com.briririo.cameramodule.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * App and device facts sent to the camera servers, and snapshot files.
 */
public class FileUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getManuFacturer() {
        return Build.MANUFACTURER;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getFringerprint(Context context) {
        return Build.FINGERPRINT;
    }

    /**
     * Path of a file in the app's folder for one device (the folder is created).
     */
    public static String getInstallFolder(Context context, String deviceUid, String fileName) {
        File dir = new File(context.getFilesDir(), deviceUid);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Writes the bitmap as JPEG; false when there is none or it cannot be written.
     */
    public static boolean saveBitMap(String filePath, Bitmap bitmap) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
