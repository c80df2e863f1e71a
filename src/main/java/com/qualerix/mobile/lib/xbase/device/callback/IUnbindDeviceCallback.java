/*
 * Reports whether unbinding a device succeeded, or gives its error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface IUnbindDeviceCallback {
    void onUnbindDeviceFailed(String errorCode, String errorMsg);

    void onUnbindDeviceSucceed();
}
