/*
 * Reports failure with an error code and message, or success with no data.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface ILoginResultCallback {
    void onLoginFailed(String errorCode, String errorMsg);

    void onLoginSucceed();
}
