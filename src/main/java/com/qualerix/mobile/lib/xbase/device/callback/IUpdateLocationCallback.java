/*
 * Receives the device's location after an update succeeds, or an error code and message when the
 * update fails.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;

public interface IUpdateLocationCallback {
    void onUpdateLocationFailed(String errorCode, String errorMsg);

    void onUpdateLocationSucceed(RKDeviceLocation location);
}
