/*
 * Single process-wide entry point that owns one Command and one CbDispatcher and reaches the
 * Android context through Velravik's builder.
 */
package com.velravik.sdk.device;

import android.content.Context;

import com.velravik.sdk.Velravik;

/** The device SDK: commands to devices and the callbacks of device events. */
public class SdkManager {
    /**
     * Built eagerly when the class loads, so get() never returns null.
     */
    private static final SdkManager instance = new SdkManager();
    private final Command command = new Command();
    private final CbDispatcher cbDispatcher = new CbDispatcher();

    public static SdkManager get() {
        return instance;
    }

    /**
     * Looks the context up through Velravik on every call instead of caching it.
     */
    public Context getContext() {
        return Velravik.get().getBuilder().getContext();
    }

    public Command command() {
        return command;
    }

    public CbDispatcher cbDispatcher() {
        return cbDispatcher;
    }
}
