/*
 * Receives the nickname after an update succeeds, or an error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface IUpdateNickNameCallback {
    void onUpdateNickNameFailed(String errorCode, String errorMsg);

    void onUpdateNickNameSucceed(String nickName);
}
