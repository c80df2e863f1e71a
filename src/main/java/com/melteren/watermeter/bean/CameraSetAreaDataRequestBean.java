/*
 * Request that writes area data for a device: a width, a height and a data string. channelNo
 * starts at 1 and has no accessor.
 */
package com.melteren.watermeter.bean;

public class CameraSetAreaDataRequestBean extends BaseRequestBean{
    private long deviceId;		// 设备id
    private int channelNo = 1;	//int 通道号，默认为1
    /**
     * These are primitive ints, unlike the boxed width and height in
     * CameraAreaDataResult.ReResult, so an unset size reads 0 rather than null.
     */
    private int width;
    private int height;
    private String data;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
