/*
 * Request naming the device whose area data is wanted. channelNo starts at 1 and has no accessor
 * here.
 */
package com.melteren.watermeter.bean;

public class CameraGetAreaDataRequestBean extends BaseRequestBean{
    private long deviceId;		// 设备id
    private int channelNo = 1;	//int 通道号，默认为1

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

}
