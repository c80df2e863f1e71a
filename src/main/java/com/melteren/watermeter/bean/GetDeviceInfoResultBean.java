/*
 * Carries one device's information as flat fields on the result object itself, with text values as
 * Strings and numeric codes as ints, behind plain getters and setters that store and return them
 * unchanged. No method validates or converts a value, so an unset String reads as null and an
 * unset int as 0.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

/**
 * Declares Serializable without a serialVersionUID, so the JVM derives one from the field set, and
 * changing any field breaks reading data serialized before the change.
 */
public class GetDeviceInfoResultBean extends BaseResultBean implements Serializable {
    private int alarmNotice;
    private String createTime;
    private String description;
    /**
     * An int, whereas GetCameraFeatuesRequestBean keeps deviceId as a long; passing getDeviceId()
     * to that request's setDeviceId widens without loss, but going the other way needs a cast that
     * drops the high bits of values above Integer.MAX_VALUE.
     */
    private int deviceId;
    private String deviceLogoURL;
    private String deviceName;
    private String deviceStatus;
    private int deviceType;
    private String deviceTypeLogoURL;
    private String hardwareId;
    private String ip;
    private String model;
    private int offlineNotice;
    private int onlineStatus;
    private int powerOn;
    private int pushLog;
    private String roomName;
    private int triggerFlag;
    /**
     * A String here, while CameraInfoBean keeps updateTime as a long, so the two cannot be
     * compared without conversion.
     */
    private String updateTime;

    /**
     * Getters read through this. yet return the same values a bare field read would; property
     * names equal the field names, e.g. deviceLogoURL.
     */
    public int getAlarmNotice() {
        return this.alarmNotice;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceLogoURL() {
        return this.deviceLogoURL;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceStatus() {
        return this.deviceStatus;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public String getDeviceTypeLogoURL() {
        return this.deviceTypeLogoURL;
    }

    public String getHardwareId() {
        return this.hardwareId;
    }

    public String getIp() {
        return this.ip;
    }

    public String getModel() {
        return this.model;
    }

    public int getOfflineNotice() {
        return this.offlineNotice;
    }

    public int getOnlineStatus() {
        return this.onlineStatus;
    }

    public int getPowerOn() {
        return this.powerOn;
    }

    public int getPushLog() {
        return this.pushLog;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public int getTriggerFlag() {
        return this.triggerFlag;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Setters overwrite on each call without checks; null Strings and any int value are accepted.
     */
    public void setAlarmNotice(int alarmNotice) {
        this.alarmNotice = alarmNotice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
        this.deviceTypeLogoURL = deviceTypeLogoURL;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOfflineNotice(int offlineNotice) {
        this.offlineNotice = offlineNotice;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    public void setPushLog(int pushLog) {
        this.pushLog = pushLog;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTriggerFlag(int triggerFlag) {
        this.triggerFlag = triggerFlag;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
