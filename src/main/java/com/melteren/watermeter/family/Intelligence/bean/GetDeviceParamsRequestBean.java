package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

/**
 * Asks for the parameters a task can use. paramObject 0 a device (deviceId), 1 the weather;
 * smartType 0 as a condition, 1 as an action.
 */
public class GetDeviceParamsRequestBean extends BaseRequestBean {

    private long deviceId;
    private int smartType;
    private int paramObject;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getSmartType() {
        return smartType;
    }

    public void setSmartType(int smartType) {
        this.smartType = smartType;
    }

    public int getParamObject() {
        return paramObject;
    }

    public void setParamObject(int paramObject) {
        this.paramObject = paramObject;
    }
}
