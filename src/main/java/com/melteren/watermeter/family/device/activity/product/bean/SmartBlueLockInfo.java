/*
 * Result bean describing one lock device, extending BaseResultBean with its identity, firmware and
 * hardware versions, network addresses, battery, status and permission fields. Each getter returns
 * its field exactly as stored, and each setter overwrites it with no validation. Numeric fields
 * start at 0 and strings at null until set.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

public class SmartBlueLockInfo extends BaseResultBean {

    /**
     * The two permission fields are plain strings; nothing in this class interprets or checks
     * their contents.
     */
    private String appAuthPermission;
    /**
     * Plain int with no range check; a value that was never set reads as 0.
     */
    private int battery;
    private String description;
    /**
     * An int here, while SmartLockListBean in this package keeps deviceId as a long, so copying an
     * id from that bean into this one needs a narrowing cast, and values beyond Integer.MAX_VALUE
     * do not fit.
     */
    private int deviceId;
    private String deviceLogoURL;
    private String deviceName;
    private String fwVer;
    /**
     * Stored and returned as a string; no address format is checked or normalised.
     */
    private String gatewayMac;
    private String hardwareId;
    private String hwVer;
    private String macAddr;
    /**
     * Kept as a String and returned by getPassword exactly as set.
     */
    private String password;
    private String passwordAuthPermission;
    /**
     * Both reverseLocked and status are raw ints; this class assigns no meaning to their values
     * and supplies 0 until they are set.
     */
    private int reverseLocked;
    private int status;

    public String getAppAuthPermission() {
        return appAuthPermission;
    }

    public int getBattery() {
        return battery;
    }

    public String getDescription() {
        return description;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFwVer() {
        return fwVer;
    }

    public String getGatewayMac() {
        return gatewayMac;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getHwVer() {
        return hwVer;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordAuthPermission() {
        return passwordAuthPermission;
    }

    public int getReverseLocked() {
        return reverseLocked;
    }

    public int getStatus() {
        return status;
    }

    public void setAppAuthPermission(String appAuthPermission) {
        this.appAuthPermission = appAuthPermission;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Takes an int, matching the field; a long id from another bean must be cast before it is
     * passed here.
     */
    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordAuthPermission(String passwordAuthPermission) {
        this.passwordAuthPermission = passwordAuthPermission;
    }

    public void setReverseLocked(int reverseLocked) {
        this.reverseLocked = reverseLocked;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
