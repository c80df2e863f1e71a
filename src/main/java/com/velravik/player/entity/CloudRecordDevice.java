package com.velravik.player.entity;

/** Source of a record player: a cloud record, as the platform describes it (milliseconds). */
public class CloudRecordDevice {
    public final String deviceId;
    public final int chNo;
    public final long startTime;
    public final long timeLen;
    public final String recordUrl;

    public CloudRecordDevice(String deviceId, int chNo, long startTime, long timeLen, String recordUrl) {
        this.deviceId = deviceId;
        this.chNo = chNo;
        this.startTime = startTime;
        this.timeLen = timeLen;
        this.recordUrl = recordUrl;
    }
}
