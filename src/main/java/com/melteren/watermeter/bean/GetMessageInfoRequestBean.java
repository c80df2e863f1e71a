package com.melteren.watermeter.bean;

/**
 * Asks for the message (alarm tips) settings or plans of the camera deviceId.
 */
public class GetMessageInfoRequestBean extends BaseRequestBean {

    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
