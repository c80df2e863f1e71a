/*
 * Forwards SDK log lines to android.util.Log at debug, info and error level.
 */
package com.velravik.sdk.utils;

import android.util.Log;

/** SDK log lines, through android.util.Log. */
public class LogUtil {
    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
