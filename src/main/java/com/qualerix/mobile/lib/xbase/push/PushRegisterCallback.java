/*
 * Handles the RAPI reply to registerUserDevice. A transport failure or a reply that is not
 * successful is only logged. Only a successful reply sets PushChannel's registered flag, which
 * makes later register() calls return early.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

/**
 * 注册客户端channel到rapi的回调
 */

final class PushRegisterCallback implements RKRapiResponseCallback {

    final PushChannel pushChannel;

    PushRegisterCallback(PushChannel pushChannel) {
        this.pushChannel = pushChannel;
    }

    @Override
    public void onFailed(String errorCode, String errMsg) {
        Logger.e("Register the Push Channel Failed.");
    }

    @Override
    public void onSucceed(RKRapiResponse response) {
        if (!response.isSuccess()) {
            Logger.e("Register the Push Channel Failed.");
            return;
        }

        Logger.i("Register the Push Channel Succeed.");
        PushChannel.setRegistered(true);
    }
}
