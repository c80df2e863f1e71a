package com.velravik.sdk.platform.result.device;

/** What the service call hands its caller. */
public class AddDeviceResult {
    private String deviceId;

    public AddDeviceResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
