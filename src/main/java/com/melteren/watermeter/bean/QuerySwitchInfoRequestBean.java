package com.melteren.watermeter.bean;

/**
 * Asks for the state of the switch deviceId.
 */
public class QuerySwitchInfoRequestBean extends BaseRequestBean {

    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
