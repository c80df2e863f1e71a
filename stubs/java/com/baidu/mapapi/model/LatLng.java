/*
 * Stand-in for the Baidu Map SDK value com.baidu.mapapi.model.LatLng: a point given as latitude,
 * longitude (degrees).
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
