/*
 * Reports whether updating custom info succeeded, or gives its error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface IUpdateCustomInfoCallback {
    void onUpdateFailed(String errorCode, String errorMsg);

    void onUpdateSucceed();
}
