package com.melteren.watermeter.bean;

/**
 * Asks for the remote-controlled devices kept under the remote control deviceId.
 */
public class GetRcDeviceListRequestBean extends BaseRequestBean {

    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
