package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/** Device command request: opens the media connection of the channel (live video, or an SD record from start_time, seconds). */
public class StartVideoRequest extends BaseCmdRequest {
    private long start_time;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
