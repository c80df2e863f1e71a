/*
 * Time settings for a device's channel: a clock value, a time-zone string, and up to two NTP
 * servers, each with a flag stored beside its name.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/** Device command request; the fields go to the device as set. */
public class SetTimeRequest extends BaseCmdRequest {
    /**
     * Stored as given; no unit or range is checked here.
     */
    private long now_time;
    /**
     * Any string, or null if unset; it is not parsed here.
     */
    private String time_zone;
    /**
     * The flag and the name are set separately; nothing here clears the name when the flag is
     * false or sets the flag when a name is given.
     */
    private boolean has_ntp_server1;
    private String ntp_server1;
    private boolean has_ntp_server2;
    private String ntp_server2;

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

    public boolean isHas_ntp_server1() {
        return has_ntp_server1;
    }

    public void setHas_ntp_server1(boolean has_ntp_server1) {
        this.has_ntp_server1 = has_ntp_server1;
    }

    public String getNtp_server1() {
        return ntp_server1;
    }

    public void setNtp_server1(String ntp_server1) {
        this.ntp_server1 = ntp_server1;
    }

    public boolean isHas_ntp_server2() {
        return has_ntp_server2;
    }

    public void setHas_ntp_server2(boolean has_ntp_server2) {
        this.has_ntp_server2 = has_ntp_server2;
    }

    public String getNtp_server2() {
        return ntp_server2;
    }

    public void setNtp_server2(String ntp_server2) {
        this.ntp_server2 = ntp_server2;
    }
}
