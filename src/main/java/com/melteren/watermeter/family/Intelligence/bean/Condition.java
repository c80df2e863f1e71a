package com.melteren.watermeter.family.Intelligence.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A trigger condition of a smart task. conditionObject: 0 device, 1 weather, 2 other, 3 time
 * point. conditionValue is the device id (as text) for a device condition or the time for a time
 * point. conditionNo is the condition's index in the task's list. The device fields are only for
 * showing the condition.
 */
public class Condition implements Serializable {

    private int conditionNo;
    private int conditionObject;
    private String conditionName;
    private String conditionValue;
    private String deviceName;
    private int deviceType;
    private String roomName;
    private String deviceLogoUrl;
    private List<ParamItem> paramList;

    public int getConditionNo() {
        return conditionNo;
    }

    public void setConditionNo(int conditionNo) {
        this.conditionNo = conditionNo;
    }

    public int getConditionObject() {
        return conditionObject;
    }

    public void setConditionObject(int conditionObject) {
        this.conditionObject = conditionObject;
    }

    public String getConditionName() {
        return conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    public String getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(String conditionValue) {
        this.conditionValue = conditionValue;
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
