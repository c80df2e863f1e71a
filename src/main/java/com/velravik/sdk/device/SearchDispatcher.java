/*
 * Keeps at most one search callback and passes each found device to it.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;

/** Hands the devices a local search finds to the one registered callback. */
public class SearchDispatcher {
    private OnLocalSearchCallback callback;

    /**
     * Registering replaces any earlier callback.
     */
    public synchronized void register(OnLocalSearchCallback callback) {
        this.callback = callback;
    }

    public synchronized void unregister() {
        this.callback = null;
    }

    /**
     * Runs the callback under the lock, so register and unregister on other threads wait until it
     * returns; with no callback the device is dropped.
     */
    public synchronized void dispatch(int index, LocalDevice localDevice) {
        if (callback != null) {
            callback.onDeviceSearched(index, localDevice);
        }
    }
}
