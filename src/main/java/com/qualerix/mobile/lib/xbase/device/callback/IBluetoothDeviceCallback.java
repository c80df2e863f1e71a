/*
 * Receives a Bluetooth device request's result as a string, or an error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface IBluetoothDeviceCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(String result);
}
