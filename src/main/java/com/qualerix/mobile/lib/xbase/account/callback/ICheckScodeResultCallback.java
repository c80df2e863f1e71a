/*
 * Reports failure with an error code and message, or success with a result string.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface ICheckScodeResultCallback {
    void onCheckScodeFailed(String errorCode, String errorMsg);

    void onCheckScodeSucceed(String result);
}
