package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

/** The firmware info last checked, kept per account, device and upgrade type. */
public class FirmwaveHelper {
    private static final String PREFS = "velravik_firmwave";

    public static void saveDevFirmwaveInfo(Context context, String account, DevFirmwaveInfo info, int type) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(key(account, info.getDeviceId(), type), new Gson().toJson(info)).apply();
    }

    /** Null when this device was not checked for that type yet. */
    public static DevFirmwaveInfo getDevFirmwaveInfoByType(Context context, String account, String deviceId, int type) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(key(account, deviceId, type), null);
        return json == null ? null : new Gson().fromJson(json, DevFirmwaveInfo.class);
    }

    private static String key(String account, String deviceId, int type) {
        return account + "/" + deviceId + "/" + type;
    }
}
