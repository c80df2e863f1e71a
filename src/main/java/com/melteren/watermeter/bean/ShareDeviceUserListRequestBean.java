package com.melteren.watermeter.bean;

/**
 * Asks for the users the device deviceId is shared with.
 */
public class ShareDeviceUserListRequestBean extends BaseRequestBean {

    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
