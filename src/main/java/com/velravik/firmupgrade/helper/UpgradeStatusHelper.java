package com.velravik.firmupgrade.helper;

import android.content.Context;

/**
 * Where a device's firmware upgrade stands: 0 none running (or done), 1 asked for, 2 the device
 * is upgrading, 4 failed and not yet confirmed by the user.
 */
public class UpgradeStatusHelper {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_REQUESTED = 1;
    public static final int STATUS_UPGRADING = 2;
    public static final int STATUS_FAILED = 4;
    private static final String PREFS = "velravik_upgrade_status";

    public static int getUpgradeStatus(Context context, String deviceId) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(deviceId, STATUS_NONE);
    }

    public static void setUpgradeStatus(Context context, String deviceId, int status) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(deviceId, status).apply();
    }
}
