/*
 * Stand-in for the Baidu Location SDK fix com.baidu.location.BDLocation: coordinates, accuracy
 * radius and address parts of one location result.
 */
package com.baidu.location;

public class BDLocation {

    /**
     * Nothing in this stub sets these fields, so every BDLocation gives 0 coordinates, radius 0
     * and null address parts, unlike the SDK's, which carry the values of the fix.
     */
    private double latitude;
    private double longitude;
    private float radius;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
