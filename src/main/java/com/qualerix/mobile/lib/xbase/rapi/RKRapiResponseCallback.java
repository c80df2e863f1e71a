/*
 * Receives an RKRapiResponse through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.rapi;

public interface RKRapiResponseCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(RKRapiResponse response);
}
