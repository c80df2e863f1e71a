/*
 * Request with a device id and an int defence value. The int is not limited to two values here,
 * and both fields read 0 until set.
 */
package com.melteren.watermeter.bean;

public class CameraSetDefenceRequestBean extends BaseRequestBean {
    private long deviceId;      //	设备id
    private int defence;        //	int	是否开启布防

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getDefence() {
        return defence;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }
}
