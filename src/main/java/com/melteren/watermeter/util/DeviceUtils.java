package com.melteren.watermeter.util;

import android.os.Build;

/**
 * Facts about the phone the app runs on.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The maker's brand as the system reports it (Build.BRAND), e.g. "samsung".
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
