/*
 * Stand-in for the Baidu Map SDK request com.baidu.mapapi.search.geocode.ReverseGeoCodeOption: the
 * point whose address is wanted.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
