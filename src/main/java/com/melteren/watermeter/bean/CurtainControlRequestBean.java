/*
 * Request data for a curtain command sent to one device id, with optional values for position
 * clearing, command, level and polarity.
 */
package com.melteren.watermeter.bean;

public class CurtainControlRequestBean extends BaseRequestBean {
    /**
     * The four control values are boxed Integers, so each can be left null to mean not set.
     * deviceId, by contrast, is a primitive long that reads 0 when unset.
     */
    private Integer clearPos;
    private Integer command;
    private Integer curtainLevel;
    private long deviceId;
    private Integer setPolarity;
    public Integer getClearPos() {
        return clearPos;
    }
    public Integer getCommand() {
        return command;
    }
    public Integer getCurtainLevel() {
        return curtainLevel;
    }
    public long getDeviceId() {
        return deviceId;
    }
    public Integer getSetPolarity() {
        return setPolarity;
    }
    public void setClearPos(Integer clearPos) {
        this.clearPos = clearPos;
    }
    public void setCommand(Integer command) {
        this.command = command;
    }
    public void setCurtainLevel(Integer curtainLevel) {
        this.curtainLevel = curtainLevel;
    }
    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
    public void setSetPolarity(Integer setPolarity) {
        this.setPolarity = setPolarity;
    }
}
