/*
 * Carries a device id and an operation value on top of the BaseRequestBean fields.
 */
package com.melteren.watermeter.bean;

/**
 * Function: 允许网关发现子设备请求bean
 */
public class PermitGatewayDisoverSubDeviceRequestBean extends BaseRequestBean {
    private long deviceId;
    /**
     * Boxed, so it is null until set, while deviceId starts at 0.
     */
    private Integer operation;

    public long getDeviceId() {
        return deviceId;
    }

    public Integer getOperation() {
        return operation;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setOperation(Integer operation) {
        this.operation = operation;
    }
}
