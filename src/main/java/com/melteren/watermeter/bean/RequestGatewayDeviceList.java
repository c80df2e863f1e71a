package com.melteren.watermeter.bean;

/**
 * Asks for the sub devices of the gateway deviceId.
 */
public class RequestGatewayDeviceList extends BaseRequestBean {

    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
