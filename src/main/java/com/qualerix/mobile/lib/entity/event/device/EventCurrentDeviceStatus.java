/*
 * Carries a device id and an online flag, both set in the constructor and changeable afterward. It
 * matches EventDeviceStatus field for field but extends no class and keeps the default toString.
 */
package com.qualerix.mobile.lib.entity.event.device;

public class EventCurrentDeviceStatus {
    private String deviceId;
    private boolean isOnline;

    public EventCurrentDeviceStatus(String deviceId, boolean isOnline) {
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

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
