/*
 * Converts between millisecond timestamps and either formatted text or single calendar fields.
 * Every method builds its own Calendar or SimpleDateFormat, so it uses the phone's default time
 * zone and locale at the time of the call. No formatter is shared between threads.
 */
package com.velravik.video.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Millisecond times as text and as calendar fields, in the phone's time zone. */
public class DateTimeUtil {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getTimeString(long timeMillis, String pattern) {
        // A new SimpleDateFormat on each call, because that class is not safe to share between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String getTimeStringDefaultPattern(long timeMillis) {
        return getTimeString(timeMillis, DEFAULT_PATTERN);
    }

    /** month counts from 0, as Calendar does. */
    public static long getTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including milliseconds, which set() below leaves alone.
        // Without it, the current time's milliseconds would leak into the result.
        calendar.clear();
        // Out-of-range values roll over, as lenient Calendar does: month 12 becomes month 0 of the
        // next year.
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    public static int getYear(long timeMillis) {
        return field(timeMillis, Calendar.YEAR);
    }

    /** Counts from 0, as Calendar does. */
    public static int getMonth(long timeMillis) {
        return field(timeMillis, Calendar.MONTH);
    }

    public static int getDayOfMonth(long timeMillis) {
        return field(timeMillis, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long timeMillis) {
        return field(timeMillis, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long timeMillis) {
        return field(timeMillis, Calendar.MINUTE);
    }

    /**
     * Reads one Calendar field constant, such as Calendar.MINUTE, for the instant in the default
     * time zone.
     */
    private static int field(long timeMillis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(field);
    }
}
