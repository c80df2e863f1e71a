package com.velravik.firmupgrade.entity;

/** One firmware version and what it changed. */
public class FirmwaveInfo {
    private String romVersion;
    private String romChangeLog;

    public String getRomVersion() {
        return romVersion;
    }

    public String getRomChangeLog() {
        return romChangeLog;
    }
}
