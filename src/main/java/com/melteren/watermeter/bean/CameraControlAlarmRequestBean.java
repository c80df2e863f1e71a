/*
 * Request fields for an alarm command on one device channel, extending BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class CameraControlAlarmRequestBean extends BaseRequestBean {
    private long deviceId;              // 设备id
    /**
     * channelNo and alarmType are boxed Integers and can be left null. deviceId and command are
     * primitives that read 0 until set.
     */
    private Integer channelNo;          // 通道号
    private int command;                //布撤防
    private Integer alarmType;          //报警类型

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

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }
}
