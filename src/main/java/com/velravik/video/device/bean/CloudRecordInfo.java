/*
 * Plain holder for one cloud recording: device id, channel number, start time, duration and SDK
 * record type. Values come in through the full constructor or the setters, and the getters return
 * them unchanged. RecordAdapter reads the start time and the length to show a clip's time span.
 */
package com.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.cloud.RecordType;

public class CloudRecordInfo {
    private String mDeviceId;

    /**
     * Leaves every field at its default: null id and type, and zero for the numbers.
     */
    public CloudRecordInfo() {
    }

    private int mChanNo;

    private long mStartTime;

    /**
     * Duration of the clip; RecordAdapter adds it to the start time to get the end.
     */
    private long mTimeLen;

    private RecordType mRecordType;

    public CloudRecordInfo(String deviceId, int chan, long startTime, long timeLen, RecordType recordType) {
        mDeviceId = deviceId;
        mChanNo = chan;
        mStartTime = startTime;
        mTimeLen = timeLen;
        mRecordType = recordType;
    }

    public int getChanNo() {
        return mChanNo;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public RecordType getRecordType() {
        return mRecordType;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getTimeLen() {
        return mTimeLen;
    }

    public void setChanNo(int chanNo) {
        mChanNo = chanNo;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setRecordType(RecordType recordType) {
        mRecordType = recordType;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setTimeLen(long timeLen) {
        mTimeLen = timeLen;
    }
}
