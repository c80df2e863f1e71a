package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/** Device command request: the SD card's records of the channel that start in [start_time, end_time), seconds. */
public class RecordListRequest extends BaseCmdRequest {
    private long start_time;
    private long end_time;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
