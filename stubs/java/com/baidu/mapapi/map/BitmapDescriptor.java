/*
 * Stand-in for the Baidu Map SDK image handle com.baidu.mapapi.map.BitmapDescriptor: the app
 * drawable used as a marker or location icon.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    Drawable loadDrawable(Context context) {
        return context.getResources().getDrawable(resourceId, context.getTheme());
    }
}
