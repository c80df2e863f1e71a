package com.melteren.watermeter.bean;

/**
 * Asks for the settings of the camera deviceId.
 */
public class GetCameraInfoRequestBean extends BaseRequestBean {

    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
