/*
 * Stand-in for the EZVIZ (Ys7) Open SDK bean com.videogo.openapi.bean.EZDeviceRecordFile: a recording on the camera's SD card,
 * from its start to its stop time.
 */
package com.videogo.openapi.bean;

import java.util.Calendar;

public class EZDeviceRecordFile {

    private Calendar startTime;
    private Calendar stopTime;

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }
}
