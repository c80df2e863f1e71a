// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.utils.Utils (not served): the SDK level check the app calls.
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

    /** The platform API level; the app checks it before using fill drawables (API 18+). */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
