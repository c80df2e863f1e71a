/*
 * Request with a device id, a channel that starts at 1 with no accessor, and three optional
 * values: mode, duration and luminance.
 */
package com.melteren.watermeter.bean;

public class CameraSetNightModeRequestBean extends BaseRequestBean {
    private long deviceId;      // 设备id
    private int channelNo = 1;  //int 通道号，默认为1
    /**
     * These three are boxed Integers, so each can be left null and set on its own. deviceId, by
     * contrast, is a primitive that reads 0 until set.
     */
    private Integer mode; //	模式
    private Integer duration; //	持续时间
    private Integer luminance; //	亮度

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getLuminance() {
        return luminance;
    }

    public void setLuminance(Integer luminance) {
        this.luminance = luminance;
    }

}
