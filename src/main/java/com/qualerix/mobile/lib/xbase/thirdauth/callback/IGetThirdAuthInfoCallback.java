/*
 * Receives a data string through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IGetThirdAuthInfoCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(String data);
}
