package com.melteren.watermeter.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * App package facts and the apk install hand-off of the upgrade flow. Versions are the integer
 * version codes (the server's newVersion is compared with them as a float).
 */
public class AppUtils2 {

    private AppUtils2() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The package name the server tells the apps apart by.
     */
    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * This app's version code; 0 when it cannot be read.
     */
    public static float getLocalVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Version code of the apk file at apkPath; 0 when it is not a readable apk.
     */
    public static int getApkVersion(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Hands the apk to the system installer: from Android 7 as a content URI of the app's
     * FileProvider (a file URI may not leave the app there), before that as the file URI the
     * installer then takes.
     */
    public static void installApk(File apkFile, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile)
                : Uri.fromFile(apkFile);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.logError("install failed: " + e);
        }
    }
}
