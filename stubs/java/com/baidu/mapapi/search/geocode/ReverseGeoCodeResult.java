/*
 * Stand-in for the Baidu Map SDK result com.baidu.mapapi.search.geocode.ReverseGeoCodeResult of a
 * point-to-address search: the address and city code found, when error is NO_ERROR.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private final String address;
    private final String cityCode;

    public ReverseGeoCodeResult(ERRORNO error, String address, String cityCode) {
        super(error);
        this.address = address;
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }
}
