package com.velravik.video.device.util;

import java.util.Locale;

/** The platform's class code of a device, as the order pages name it: four hex digits. */
public class ClassCodeUtil {
    public static String convertClassCode(int deviceType) {
        return String.format(Locale.US, "%04X", deviceType & 0xFFFF);
    }
}
