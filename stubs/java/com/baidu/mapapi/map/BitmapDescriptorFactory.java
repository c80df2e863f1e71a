/*
 * Stand-in for the Baidu Map SDK factory com.baidu.mapapi.map.BitmapDescriptorFactory: makes a
 * BitmapDescriptor from an app resource.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
