/*
 * Stand-in for the Baidu Map SDK overlay description com.baidu.mapapi.map.MarkerOptions: an icon
 * shown at a point of the map (BaiduMap.addOverlay).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
