package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.bean.LocalDevice;

/** Told of each device a local-network search finds, or that the search failed. */
public interface OnLocalSearchCallback {
    void onDeviceSearched(int index, LocalDevice localDevice);

    void onSearchError();
}
