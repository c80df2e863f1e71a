package com.melteren.watermeter.util;

import android.content.res.Resources;

/**
 * dp to pixel conversion on the system display metrics.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
