package com.velravik.firmupgrade.entity;

/** A device's firmware: the one it runs, the newest, and whether it should upgrade. */
public class DevFirmwaveInfo {
    private String deviceId;
    private FirmwaveInfo currentFirmwaveInfo;
    private FirmwaveInfo newestFirmwaveInfo;
    private boolean needUpgrade;

    public String getDeviceId() {
        return deviceId;
    }

    public FirmwaveInfo getCurrentFirmwaveInfo() {
        return currentFirmwaveInfo;
    }

    public FirmwaveInfo getNewestFirmwaveInfo() {
        return newestFirmwaveInfo;
    }

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }
}
