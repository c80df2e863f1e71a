package com.velravik.sdk.platform.result.v5.deviceinfo;

/** What the service call hands its caller. */
public class UserDeviceShareDelResult {
    private String deviceId;

    public UserDeviceShareDelResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
