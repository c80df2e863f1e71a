package com.melteren.watermeter.family.Intelligence.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An action of a smart task. executeObject: 0 device, 1 another task, 2 notification; -1 marks a
 * delay row that exists only in the edit list. executeMode: 0 run a task, 1 open it, 2 close it,
 * 3 notify, 4 set a device parameter. executeValue is the device or task id as text, delayTime the
 * delay before the action, executeNo the action's index in the task's list.
 */
public class Execute implements Serializable {

    /**
     * Boxed: new actions get SmartTaskManager.getDelayOrNull(), which may be null; the editor
     * renumbers every action before it reads the number.
     */
    private Integer executeNo;
    private int executeObject;
    private int executeMode;
    private String executeName;
    private String executeValue;
    private int delayTime;
    private String deviceName;
    private int deviceType;
    private String roomName;
    private String deviceLogoUrl;
    private List<ParamItem> paramList;

    public Integer getExecuteNo() {
        return executeNo;
    }

    public void setExecuteNo(Integer executeNo) {
        this.executeNo = executeNo;
    }

    public int getExecuteObject() {
        return executeObject;
    }

    public void setExecuteObject(int executeObject) {
        this.executeObject = executeObject;
    }

    public int getExecuteMode() {
        return executeMode;
    }

    public void setExecuteMode(int executeMode) {
        this.executeMode = executeMode;
    }

    public String getExecuteName() {
        return executeName;
    }

    public void setExecuteName(String executeName) {
        this.executeName = executeName;
    }

    public String getExecuteValue() {
        return executeValue;
    }

    public void setExecuteValue(String executeValue) {
        this.executeValue = executeValue;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDeviceLogoUrl() {
        return deviceLogoUrl;
    }

    public void setDeviceLogoUrl(String deviceLogoUrl) {
        this.deviceLogoUrl = deviceLogoUrl;
    }

    public List<ParamItem> getParamList() {
        return paramList;
    }

    public void setParamList(List<ParamItem> paramList) {
        this.paramList = paramList;
    }
}
