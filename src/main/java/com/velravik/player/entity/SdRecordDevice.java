package com.velravik.player.entity;

/** Source of a record player: a record on the device's SD card (seconds, as the device counts). */
public class SdRecordDevice {
    public final String deviceId;
    public final int chNo;
    public final long startTime;
    public final long length;

    public SdRecordDevice(String deviceId, int chNo, long startTime, long length) {
        this.deviceId = deviceId;
        this.chNo = chNo;
        this.startTime = startTime;
        this.length = length;
    }
}
