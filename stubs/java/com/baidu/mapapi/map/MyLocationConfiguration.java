/*
 * Stand-in for the Baidu Map SDK setting com.baidu.mapapi.map.MyLocationConfiguration: how the
 * location layer shows the user's position (mode, heading on/off, icon).
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        /** The position is drawn; the map does not follow it. */
        NORMAL
    }

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
