/*
 * Result data that describes one curtain device: its level, description, id, logo URL and name,
 * with plain accessors.
 */
package com.melteren.watermeter.bean;

public class CurtainInfoResultBean extends BaseResultBean {
    /**
     * curtainLevel is a primitive int, so an absent value reads as 0, whereas
     * CurtainControlRequestBean holds the level as a nullable Integer.
     */
    private int curtainLevel;
    private String description;
    /**
     * deviceId is an int here while the curtain control request uses a long, so copying this value
     * into that field widens it without loss.
     */
    private int deviceId;
    private String deviceLogoURL;
    private String deviceName;

    public int getCurtainLevel() {
        return curtainLevel;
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

    public void setCurtainLevel(int curtainLevel) {
        this.curtainLevel = curtainLevel;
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

}
