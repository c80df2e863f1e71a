/*
 * Reports whether a pinged device is online, or why the ping failed. Both outcomes name the
 * device.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface IPingDeviceCallback {
    void onSuccess(String deviceId, boolean online);

    void onFailed(String deviceId, String errorCode, String errorMsg);
}
