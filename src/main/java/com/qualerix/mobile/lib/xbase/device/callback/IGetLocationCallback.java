/*
 * Receives a device's location, or an error code and message when fetching it fails.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;

public interface IGetLocationCallback {
    void onGetLocationFailed(String errorCode, String errorMsg);

    void onGetLocationSucceed(RKDeviceLocation location);
}
