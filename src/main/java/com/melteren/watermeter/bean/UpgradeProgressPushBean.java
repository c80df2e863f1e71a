/*
 * Serializable holder for one upgrade-progress update of a device: its int id plus progress,
 * description and time values. All of these except the id are kept as the strings received. The
 * getters and setters copy fields straight through with no parsing.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class UpgradeProgressPushBean implements Serializable{
    private int deviceId;
    /**
     * upgradeRate and downRate are strings, not numbers, so the caller must parse them before any
     * arithmetic or comparison.
     */
    private String upgradeRate;
    private String downRate;
    private String desc;
    private String time;

    public String getDesc() {
        return desc;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDownRate() {
        return downRate;
    }

    public String getTime() {
        return time;
    }

    public String getUpgradeRate() {
        return upgradeRate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDownRate(String downRate) {
        this.downRate = downRate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUpgradeRate(String upgradeRate) {
        this.upgradeRate = upgradeRate;
    }
}
