package com.velravik.sdk.device.bean;

/** Address of a device command: which device, and whether it goes straight to the device. */
public class CmdDeviceInfo {
    private String device_id;
    private boolean direct;

    public CmdDeviceInfo(String device_id, boolean direct) {
        this.device_id = device_id;
        this.direct = direct;
    }

    public String getDevice_id() {
        return device_id;
    }

    public boolean isDirect() {
        return direct;
    }

    @Override
    public String toString() {
        return "CmdDeviceInfo{device_id='" + device_id + "', direct=" + direct + '}';
    }
}
