/*
 * Reports failure with an error code and message, or success with the whole response object.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;

public interface IUserInfoResultCallback {
    void onUserInfoFailed(String errorCode, String errorMsg);

    void onUserInfoSucceed(RKRapiResponse response);
}
