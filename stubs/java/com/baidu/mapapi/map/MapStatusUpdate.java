/*
 * Stand-in for the Baidu Map SDK change com.baidu.mapapi.map.MapStatusUpdate: a zoom level, a zoom
 * step or a new centre, applied by BaiduMap.setMapStatus.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final Float zoom;
    final int zoomStep;
    final LatLng target;

    MapStatusUpdate(Float zoom, int zoomStep, LatLng target) {
        this.zoom = zoom;
        this.zoomStep = zoomStep;
        this.target = target;
    }
}
