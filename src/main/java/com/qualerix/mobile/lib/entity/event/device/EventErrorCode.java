/*
 * Carries one device's error report as three strings: the device id, an error code and a message,
 * all of which can be replaced through setters after construction.
 */
package com.qualerix.mobile.lib.entity.event.device;

public class EventErrorCode {
    private String deviceId;
    private String errorCode;
    private String errorMsg;

    public EventErrorCode(String deviceId, String errorCode, String errorMsg) {
        this.deviceId = deviceId;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "EventErrorCode{" +
                "deviceId='" + deviceId + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg=" + errorMsg +
                '}';
    }
}
