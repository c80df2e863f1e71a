/*
 * Request with a device id, a channel number that may stay null, and two int codes, type and
 * enable.
 */
package com.melteren.watermeter.bean;

public class CameraControlSwitchRequestBean extends BaseRequestBean {
    private long deviceId;              // 设备id
    private Integer channelNo;          // 通道号
    private int type;                   //平台枚举值
    /**
     * enable is an int rather than a boolean, so this class does not limit it to two values. An
     * unset value reads as 0.
     */
    private int enable;                 //启用状态

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(Integer channelNo) {
        this.channelNo = channelNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
