/*
 * HTTP callback for the channel register request. A valid ChannelRegisterResult makes
 * ChannelService create the MQTT client and connect; a null or invalid result, or any failure code
 * other than 403, requests a reconnect. A 403 is taken as an expired token and starts a refresh,
 * whose callback reconnects on success.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;

/**
 * 注册结果回调类
 */

final class RegisterCallback implements HttpCallback {
    final ChannelService service;

    RegisterCallback(ChannelService service) {
        this.service = service;
    }

    /**
     * 处理注册结果
     */
    private void handleRegisterResult(ChannelRegisterResult channelRegisterResult) {
        if (channelRegisterResult != null && !channelRegisterResult.isInvalid()) {
            Logger.d("The mqtt register is succeed, result: " + channelRegisterResult.toString());
            this.service.createClientAndConnect(channelRegisterResult);
        } else {
            Logger.e("The mqtt register result is empty, so the register is failed.");
            this.service.reconnect();
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("The mqtt register is failed. ErrorCode: " + errorCode + " ;errorMsg: " + errorMsg);
        // 如果Token 过期，刷新Token
        if ("403".equals(errorCode)) {
            Logger.d("Start to refresh token.");
            RKAccountManager.getInstance().refreshToken(new RefreshTokenCallback(this));
        } else {
            this.service.reconnect();
        }
    }

    @Override
    public final void onSucceed(Object response) {
        // The response is cast without a type check, so the request must yield a
        // ChannelRegisterResult or null; any other type throws ClassCastException.
        this.handleRegisterResult((ChannelRegisterResult) response);
    }

}
