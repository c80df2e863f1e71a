package com.melteren.watermeter.util;

import java.util.Date;

/**
 * Helpers of the meter screen; they hand on to DateUtil.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Pads the meter number with leading zeros to len characters ("123", 5 gives "00123").
     */
    public static String padLeft(String original, int len) {
        return DateUtil.padLeftZeros(original, len);
    }

    /**
     * The day as yyyy-MM-dd.
     */
    public static String formatDate(Date date) {
        return DateUtil.formatDate(date);
    }

    /**
     * The server's query time "yyyy-MM-dd HH:mm:ss" shown to the minute ("yyyy-MM-dd HH:mm");
     * text in another form is returned as it is.
     */
    public static String formatQueryDate(String queryDate) {
        try {
            return DateUtil.MINUTE_FORMAT.format(DateUtil.DATE_TIME_FORMAT.parse(queryDate));
        } catch (Exception e) {
            return queryDate;
        }
    }
}
