/*
 * Static logging helpers that share a public enabled flag that callers can switch. logInChunks
 * splits an Integer array into pieces of at most 100 elements, formats each with Arrays.toString
 * and hands it to logInfo.
 */
package com.galvotra.fisheye.util;

import java.util.Arrays;

public class DebugLog {
    public static boolean enabled = true;

    public static void logTrace(String logMsg){
        boolean isEnabled = enabled;
    }

    public static void logDebug(String logMsg){
        boolean isEnabled = enabled;
    }

    public static void logInfo(String logMsg){
        boolean isEnabled = enabled;
    }

    public static void logWarn(String logMsg){
        boolean isEnabled = enabled;
    }

    public static void logInChunks(Integer[] array) {
        int chunkSize = 100;
        // For 250 elements the chunks are [0,100), [100,200) and [200,250), because the end is
        // clamped to the array length; an empty array yields no chunks.
        for (int chunkStart = 0; chunkStart < array.length; chunkStart += chunkSize) {
            int chunkEnd = chunkStart + chunkSize;
            if (chunkEnd > array.length) {
                chunkEnd = array.length;
            }
            if (chunkStart <= chunkEnd){
                String chunk = Arrays.toString(Arrays.copyOfRange(array, chunkStart, chunkEnd));
                logInfo(chunk);
            }
        }
    }

    public static void logTimestamp() {
        if(enabled){
            String logMsg = "now: " + System.currentTimeMillis();
        }
    }

    public static void logWithTimestamp(String logMsg){
        if(enabled){
            logMsg = "now: " + logMsg + " " + System.currentTimeMillis();
        }
    }

}
