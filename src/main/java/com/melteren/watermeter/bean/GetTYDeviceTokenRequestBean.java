/*
 * Carries the inputs of a device token request: a home id, a user id named tuyaUserId, a pairing
 * type string and a location. All five fields stay null when unset.
 */
package com.melteren.watermeter.bean;

public class GetTYDeviceTokenRequestBean extends BaseRequestBean {

    private String homeId;
    private String tuyaUserId;
    private String paringType;
    /**
     * Latitude and longitude are Strings, not numbers, so callers must format them as text. No
     * range check happens here.
     */
    private String latitude;
    private String longitude;

    public String getHomeId() {
        return homeId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getParingType() {
        return paringType;
    }

    public String getTuyaUserId() {
        return tuyaUserId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setParingType(String paringType) {
        this.paringType = paringType;
    }

    public void setTuyaUserId(String tuyaUserId) {
        this.tuyaUserId = tuyaUserId;
    }
}
