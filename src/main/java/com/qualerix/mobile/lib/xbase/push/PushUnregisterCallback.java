/*
 * Handles the RAPI reply to unRegisterUserDevice by logging only. PushChannel.unregister already
 * cleared the registered flag before sending, so neither outcome changes push state.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

/**
 * 注销客户端channel到rapi的回调
 */
final class PushUnregisterCallback implements RKRapiResponseCallback {

    final PushChannel pushChannel;

    PushUnregisterCallback(PushChannel pushChannel) {
        this.pushChannel = pushChannel;
    }

    @Override
    public void onFailed(String errorCode, String errMsg) {
        Logger.e("unRegister the Push Channel Failed.");
    }

    @Override
    public void onSucceed(RKRapiResponse response) {
        // A reply that arrives but reports failure is logged the same way as a transport failure.
        if (!response.isSuccess()) {
            Logger.e("unRegister the Push Channel Failed.");
            return;
        }
        Logger.d("unRegister the Push Channel Succeed.");
    }
}
