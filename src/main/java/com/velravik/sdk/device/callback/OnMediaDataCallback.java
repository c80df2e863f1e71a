package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.bean.AvData;

/** Told of each media frame an open media connection of a device delivers. */
public interface OnMediaDataCallback {
    void onMediaData(String deviceId, AvData data);
}
