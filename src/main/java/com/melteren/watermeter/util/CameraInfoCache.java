package com.melteren.watermeter.util;

import android.content.Context;

import com.melteren.watermeter.bean.GetCameraInfoResultBean;

import java.io.File;
import java.util.Locale;

/**
 * Shared cache of the camera screens: the info of the camera last opened, its model, and the
 * app's cache folders that the settings screen sizes and clears.
 */
public class CameraInfoCache {

    private CameraInfoCache() {
    }

    /**
     * Info of the camera last loaded; null until one is fetched.
     */
    public static GetCameraInfoResultBean.CameraInfoBean cameraInfo;
    /**
     * Model of the camera last loaded or added.
     */
    public static String model;
    /**
     * Key of the entry in cachedInfo; reset when the camera screen closes.
     */
    public static String cachedKey = "";
    public static GetCameraInfoResultBean.CameraInfoBean cachedInfo;

    /**
     * Size of the internal and external cache folders, e.g. "0.0KB", "1.25MB".
     */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes the contents of both cache folders and forgets the cached camera info.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        cameraInfo = null;
        cachedInfo = null;
        cachedKey = "";
    }

    static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }

    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteContents(f);
                }
                f.delete();
            }
        }
    }
}
