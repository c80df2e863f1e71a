/*
 * Request setting the detection type for one device. channelNo starts at 1 with no accessor, and
 * type reads 0 until set.
 */
package com.melteren.watermeter.bean;

public class CameraSetDetectHumanCarRequestBean extends BaseRequestBean {
    private long deviceId;		// 设备id
    private int channelNo = 1;	//int 通道号，默认为1
    private int type;           //检测类型

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
