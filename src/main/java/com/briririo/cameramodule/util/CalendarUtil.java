package com.briririo.cameramodule.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time zones by offset and dates formatted in a zone.
 */
public class CalendarUtil {

    /**
     * A zone with the given offset from UTC in seconds.
     */
    public static TimeZone getTimeZone(int offsetSeconds) {
        String[] ids = TimeZone.getAvailableIDs(offsetSeconds * 1000);
        if (ids.length > 0) {
            return TimeZone.getTimeZone(ids[0]);
        }
        int minutes = Math.abs(offsetSeconds) / 60;
        return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offsetSeconds < 0 ? "-" : "+", minutes / 60, minutes % 60));
    }

    public static Calendar getInstance(TimeZone timeZone) {
        return Calendar.getInstance(timeZone);
    }

    public static String getDateByMillis(TimeZone timeZone, long millis, SimpleDateFormat format) {
        format.setTimeZone(timeZone);
        return format.format(new Date(millis));
    }
}
