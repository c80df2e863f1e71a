package com.melteren.watermeter.event;

/**
 * Posted after a device was renamed: the device id and its new name.
 */
public class DeviceReNameEvent {

    private long deviceId;
    private String newName;

    public DeviceReNameEvent(long deviceId, String newName) {
        this.deviceId = deviceId;
        this.newName = newName;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getNewName() {
        return newName;
    }
}
