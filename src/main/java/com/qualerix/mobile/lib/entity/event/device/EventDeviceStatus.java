/*
 * Reports whether a device id is online as a BaseEvent subclass, with a toString that prints both
 * fields.
 */
package com.qualerix.mobile.lib.entity.event.device;

public class EventDeviceStatus extends BaseEvent {

    private String deviceId;
    private boolean isOnline;

    public EventDeviceStatus(String deviceId, boolean isOnline) {
        this.deviceId = deviceId;
        this.isOnline = isOnline;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The setter is named setOnline to pair with the boolean getter isOnline(), while the field
     * itself is named isOnline.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    @Override
    public String toString() {
        return "EventDeviceStatus{" +
                "deviceId='" + deviceId + '\'' +
                ", isOnline=" + isOnline +
                '}';
    }
}
