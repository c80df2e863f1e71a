package com.velravik.video.util;

import android.content.Context;

/** dp to pixels for the screen's density. */
public class DensityUtil {
    public static int dptopx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
    }
}
