/*
 * Fans each media frame out to every registered callback. The copy-on-write list lets callbacks
 * register or unregister from any thread, even during a dispatch.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.OnMediaDataCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the media frames of the devices' open media connections to the registered callbacks. */
public class MediaDispatcher {
    /**
     * A callback added twice is held twice and gets each frame twice; remove drops one entry.
     */
    private final List<OnMediaDataCallback> callbacks = new CopyOnWriteArrayList<>();

    public void register(OnMediaDataCallback callback) {
        callbacks.add(callback);
    }

    public void unregister(OnMediaDataCallback callback) {
        callbacks.remove(callback);
    }

    public void dispatch(String deviceId, AvData data) {
        // Walks a snapshot, so a callback added mid-dispatch first sees the next frame; an
        // exception from one callback ends the loop for that frame.
        for (OnMediaDataCallback callback : callbacks) {
            callback.onMediaData(deviceId, data);
        }
    }
}
