package com.velravik.firmupgrade.util;

/** Which firmware of a device is upgraded: type 0, its main firmware, for every device here. */
public class UpgradeTypeUtil {
    public static final int TYPE_MAIN = 0;

    public static int getUpgradeType(String deviceId) {
        return TYPE_MAIN;
    }
}
