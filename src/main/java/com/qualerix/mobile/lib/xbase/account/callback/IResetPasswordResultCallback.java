/*
 * Reports failure with an error code and message, or success with no data.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface IResetPasswordResultCallback {
    void onResetPasswordFailed(String errorCode, String errorMsg);

    void onResetPasswordSucceed();
}
