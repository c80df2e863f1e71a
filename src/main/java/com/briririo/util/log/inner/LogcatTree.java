/*
 * Sends each message unchanged to Android's logcat through Log.println, keeping the given priority
 * and tag.
 */
package com.briririo.util.log.inner;

import android.util.Log;

/**
 * Writes ViseLog messages to logcat.
 */
public class LogcatTree implements Tree {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
