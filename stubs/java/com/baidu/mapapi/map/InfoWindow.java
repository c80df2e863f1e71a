/*
 * Stand-in for the Baidu Map SDK bubble com.baidu.mapapi.map.InfoWindow: an app view shown above a
 * point of the map, yOffset pixels below that point (negative is up).
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
