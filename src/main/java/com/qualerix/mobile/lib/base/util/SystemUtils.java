package com.qualerix.mobile.lib.base.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.AppConfig;

import java.util.Locale;
import java.util.Random;

public final class SystemUtils {

    private static final Random random = new Random();

    private SystemUtils() {
    }

    /**
     * The phone's identifier sent as device_id / mobileId. The IMEI itself needs a permission the
     * app does not hold, so the Android id stands in for it; "" when there is none.
     */
    public static String getIMEI() {
        Context context = AppConfig.getInstance().getContext();
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? "" : androidId;
    }

    /**
     * The phone maker's rom, e.g. "xiaomi", "huawei".
     */
    public static String getRomType() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    /**
     * A positive random id, e.g. for an MQTT message.
     */
    public static int randomInt() {
        return random.nextInt(Integer.MAX_VALUE);
    }
}
