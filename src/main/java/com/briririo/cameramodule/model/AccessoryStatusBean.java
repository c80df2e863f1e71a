/*
 * Holds four int status values of a camera accessory, with plain getters and setters that store
 * and return each value unchanged, without range checks or conversion.
 */
package com.briririo.cameramodule.model;

/**
 * Accessory status bytes as the camera reports them.
 */
public class AccessoryStatusBean {

    private int status;
    private int battery;
    /**
     * The accessor names keep these field spellings, so renaming a field here changes the public
     * getter and setter that callers use.
     */
    private int notificationStauts;
    private int alramStatus;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getNotificationStauts() {
        return notificationStauts;
    }

    public void setNotificationStauts(int notificationStauts) {
        this.notificationStauts = notificationStauts;
    }

    public int getAlramStatus() {
        return alramStatus;
    }

    public void setAlramStatus(int alramStatus) {
        this.alramStatus = alramStatus;
    }
}
