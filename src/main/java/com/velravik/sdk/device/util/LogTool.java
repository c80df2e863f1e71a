/*
 * Static log switches and tags for command, data and byte-array logging; the log methods currently
 * produce no output.
 */
package com.velravik.sdk.device.util;

public class LogTool {
    private static final String LOG_CMD = "Velravik-JNI-CMD";
    private static final String LOG_DATA = "Velravik-JNI-DATA";

    private static boolean debug_cmd = true;
    private static boolean debug_data = false;
    private static boolean debug_array = false;


    // Output is disabled; the debug flags have no visible effect here.
    public final static void logCmd(String content) {
    }

    public final static void logData(String content) {
    }

    /**
     * Only when debug_array is set, builds space-separated signed byte values and discards the
     * buffer whenever it reaches 100 characters; nothing is written anywhere. A null array with
     * the flag set throws NullPointerException.
     */
    public static void logArray(byte[] array) {
        if (debug_array) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                stringBuilder.append((int) array[i] + " ");
                if (stringBuilder.length() >= 100) {
                    stringBuilder = new StringBuilder();
                }
            }
        }
    }

    public static void logError(String message) {
    }

    public static final void setDebugCmd(boolean debugCmd) {
        debug_cmd = debugCmd;
    }

    public static final void setDebugData(boolean debugData) {
        debug_data = debugData;
    }
}
