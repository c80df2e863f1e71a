/*
 * Result object carrying a numeric device type and two identifying strings, serialNum and sid,
 * each with a plain getter and setter and no checks.
 */
package com.melteren.watermeter.bean;

public class MultifuncationGatwayResultBean extends BaseResultBean {

    private int deviceType;
    private String serialNum;
    private String sid;

    public int getDeviceType() {
        return deviceType;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getSid() {
        return sid;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
