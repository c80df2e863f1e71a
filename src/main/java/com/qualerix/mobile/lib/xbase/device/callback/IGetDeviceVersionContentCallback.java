/*
 * Receives a device version's content as a string, or an error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface IGetDeviceVersionContentCallback {
    void onGetDeviceVersionContentSucceed(String content);

    void onGetDeviceVersionContentFailed(String errorCode, String errorMsg);
}
