/*
 * Stand-in for the Baidu Map SDK result com.baidu.mapapi.search.geocode.GeoCodeResult of an
 * address-to-point search.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    public GeoCodeResult(ERRORNO error) {
        super(error);
    }
}
