/*
 * Request that names a device, a channel that may stay null, a command string, and a free-form map
 * of parameters for that command.
 */
package com.melteren.watermeter.bean;

import java.util.Map;

public class CameraControlRequestBean extends BaseRequestBean {
    private long deviceId;              // 设备id
    private Integer channelNo;          // 通道号
    private String command;             // 控制命令
    /**
     * Values are typed only as Object, so any keys and value types are accepted. The map is stored
     * by reference, so any later change the caller makes to it also shows in this bean.
     */
    private Map<String,Object> controlParams; // 控制参数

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

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public Map<String, Object> getControlParams() {
        return controlParams;
    }

    public void setControlParams(Map<String, Object> controlParams) {
        this.controlParams = controlParams;
    }
}
