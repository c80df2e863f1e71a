/*
 * Request object extending BaseRequestBean that carries a device id, MAC address, name, logo URL,
 * description and hardware id, plus a MeterInfo2 payload in reParam. Every value passes through
 * unchecked getters and setters.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.ble.MeterInfo2;

public class UpdateMeterData extends BaseRequestBean {

    /**
     * Primitive long, so an unset deviceId reads 0.
     */
    private long deviceId;
    private String macAddress;
    private String deviceName;
    private String deviceLogoURL;
    private String description;

    /**
     * Holds the MeterInfo2 object by reference. setReParam keeps the caller's instance, so later
     * changes made to that instance show up through getReParam.
     */
    private MeterInfo2 reParam;

    public String getDescription() {
        return description;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Declared below its getter. Field position has no effect in Java, and like the other strings
     * this field starts null.
     */
    private String hardwareId;

    public MeterInfo2 getReParam() {
        return reParam;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setReParam(MeterInfo2 reParam) {
        this.reParam = reParam;
    }
}
