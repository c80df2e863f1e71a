/*
 * Holds one device's battery level in percent, as quality, which BatteryPresenter builds from the
 * platform's answer.
 */
package com.velravik.video.device.lowpower.bean;

/** Battery level of one device, in percent. */
public class BatteryStatus {
    private String deviceId;
    private int quality;

    public BatteryStatus(String deviceId, int quality) {
        this.deviceId = deviceId;
        this.quality = quality;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getQuality() {
        return quality;
    }
}
