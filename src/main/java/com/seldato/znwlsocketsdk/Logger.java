package com.seldato.znwlsocketsdk;

import android.util.Log;

/**
 * Log lines of the push socket SDK; d takes a format and its arguments.
 */
class Logger {
    private static final String TAG = "znwlsocketsdk";

    static void d(String message, Object... args) {
        Log.d(TAG, args.length > 0 ? String.format(message, args) : message);
    }

    static void e(String message) {
        Log.e(TAG, message);
    }
}
