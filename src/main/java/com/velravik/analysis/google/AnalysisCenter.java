package com.velravik.analysis.google;

import android.util.Log;

/** Reports how long SDK interfaces took; here the report goes to the log. */
public class AnalysisCenter {
    public static void reportInterfaceTime(String name, int code, String message, long costMillis) {
        Log.i("AnalysisCenter", name + " " + code + " " + message + " " + costMillis + "ms");
    }
}
