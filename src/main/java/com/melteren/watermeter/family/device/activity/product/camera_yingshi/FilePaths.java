package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.os.Environment;

import java.io.File;

/**
 * Folders on the external storage where the camera screens save snapshots and local
 * recordings; each is created when asked for.
 */
public class FilePaths {

    protected FilePaths() {
    }

    public static String getPictureDir() {
        return folder("watermeter/capture");
    }

    public static String getVideoDir() {
        return folder("watermeter/record");
    }

    private static String folder(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
