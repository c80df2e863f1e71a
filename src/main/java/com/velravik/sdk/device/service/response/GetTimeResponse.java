/*
 * Answer with a device's clock value and time-zone string, the read-side pair of SetTimeRequest's
 * first two fields; now_time is 0 and time_zone null until set.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/** Device answer to a command. */
public class GetTimeResponse extends BaseCmdResponse {
    private long now_time;
    private String time_zone;

    public long getNow_time() {
        return now_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
