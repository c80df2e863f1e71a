/*
 * Signals success with no data through onNotifySuccess, or an error code and message through
 * onNotifyFailed.
 */
package com.qualerix.mobile.lib.xbase.robot.callback;

public interface INotifyHomeAlreadyCallback {
    void onNotifyFailed(String errorCode, String errorMsg);

    void onNotifySuccess();
}
