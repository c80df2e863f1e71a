/*
 * Request data that carries only a gateway device id, a long that reads 0 when unset.
 */
package com.melteren.watermeter.bean;

public class DeviceJoinNetRequest extends BaseRequestBean {
    private long gatewayDeviceId;

    public long getGatewayDeviceId() {
        return gatewayDeviceId;
    }

    public void setGatewayDeviceId(long gatewayDeviceId) {
        this.gatewayDeviceId = gatewayDeviceId;
    }
}
