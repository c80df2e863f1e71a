/*
 * A flat Serializable record of one device's identity, logos, room and status, read and written
 * only through its getters and setters.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import java.io.Serializable;

/**
 * A device as the task screens know it: the device a condition or action is built for, and the
 * base of the trigger and execute device lists (filtered by roomId). Serializable because it
 * travels in Intents.
 */
public class SmartDevice implements Serializable {

    /**
     * Every field is a primitive or a String, so Java serialization writes the whole device,
     * including a TriggerDevice, which adds no fields. With no serialVersionUID declared, the
     * runtime derives one from the class's shape, so changing the fields changes it and bytes
     * written before the change no longer read back.
     */
    private long deviceId;
    private String deviceName;
    private String deviceLogoURL;
    private String deviceTypeLogoURL;
    private int deviceType;
    private int deviceFlag;
    /**
     * Left unset, this reads as 0, as do deviceType and deviceFlag, while every String field reads
     * as null.
     */
    private int roomId;
    private String roomName;
    private String deviceStatus;
    private String hardwareId;
    private String shortId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public String getDeviceTypeLogoURL() {
        return deviceTypeLogoURL;
    }

    public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
        this.deviceTypeLogoURL = deviceTypeLogoURL;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceFlag() {
        return deviceFlag;
    }

    public void setDeviceFlag(int deviceFlag) {
        this.deviceFlag = deviceFlag;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }
}
