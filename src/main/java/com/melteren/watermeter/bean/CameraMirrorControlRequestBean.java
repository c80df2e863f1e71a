/*
 * Request for a mirror command on a device channel. command and channelNo are boxed and may be
 * null, whereas deviceId is a primitive long that reads 0 until set.
 */
package com.melteren.watermeter.bean;

public class CameraMirrorControlRequestBean extends BaseRequestBean {
    private long deviceId;              // 设备id
    private Integer channelNo;          // 通道号
    private Integer command;            //翻转命令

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

    public Integer getCommand() {
        return command;
    }

    public void setCommand(Integer command) {
        this.command = command;
    }
}
