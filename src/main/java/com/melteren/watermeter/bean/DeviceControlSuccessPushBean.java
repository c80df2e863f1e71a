/*
 * Push payload reporting a successful device control, naming the device type, gateway MAC,
 * hardware id and a status int.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class DeviceControlSuccessPushBean implements Serializable {

    /**
     * deviceType and status are ints with no value meanings given in this class. hardwareId is a
     * String here, though DeviceListBean stores it as an Object.
     */
    private int deviceType;
    private String gatewayMac;
    private String hardwareId;
    private int status;

    public int getDeviceType() {
        return deviceType;
    }

    public String getGatewayMac() {
        return gatewayMac;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public int getStatus() {
        return status;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
