/*
 * Holds the values the remote control screen is opened with: a numeric device id, a device type,
 * and three text ids for category, library and remote device. Every field starts at 0 or null
 * until its setter is called.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

/**
 * What the React Native remote control screen is opened for. Serializable because it travels
 * in Intents.
 */
public class ReactNativeParamsModel implements Serializable {

    /**
     * A long, like the deviceId of the request beans, while remoteDeviceId below is a separate
     * text id.
     */
    private long deviceId;
    /**
     * An int, so leaving it unset gives type 0.
     */
    private int deviceType;
    private String categoryId;
    private String libraryId;
    private String remoteDeviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getRemoteDeviceId() {
        return remoteDeviceId;
    }

    public void setRemoteDeviceId(String remoteDeviceId) {
        this.remoteDeviceId = remoteDeviceId;
    }
}
