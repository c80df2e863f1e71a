package com.briririo.cameramodule.model;

/**
 * A camera known to the module: its id (uid), name, password and the AV channel of a talk session
 * (null when none is open).
 */
public class DeviceModel {

    private String deviceId;
    private String deviceName;
    private String devicePassword;
    private Integer audioChannel;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public Integer getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(Integer audioChannel) {
        this.audioChannel = audioChannel;
    }
}
