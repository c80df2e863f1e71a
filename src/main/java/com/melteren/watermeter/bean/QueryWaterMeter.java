package com.melteren.watermeter.bean;

/**
 * Asks for the water meter deviceId; sent without a device it asks for the user's homes
 * overview.
 */
public class QueryWaterMeter extends BaseRequestBean {

    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
