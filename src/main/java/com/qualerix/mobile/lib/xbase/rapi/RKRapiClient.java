/*
 * Sends RAPI requests as protobuf bodies over HTTP POST through one shared client. Each send puts
 * the current access token into the request as its session id and serializes the request. It then
 * posts the bytes to the configured RAPI URL under a fresh UUID request id and enqueues an
 * AsyncRequestCallback for the reply. Problems found before the call reach the caller's callback
 * with local codes. Session failures come back through RefreshTokenCallback, which calls
 * sendRequestInternal again with the first-attempt flag cleared.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import android.text.TextUtils;

import com.google.protobuf.AbstractMessageLite;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;

public class RKRapiClient {

    private volatile static RKRapiClient instance;

    private RKRapiClient() {
    }

    /**
     * Uses double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static RKRapiClient getInstance() {
        if (instance == null) {
            synchronized (RKRapiClient.class) {
                if (instance == null) {
                    instance = new RKRapiClient();
                }
            }
        }
        return instance;
    }

    private void refreshAndSend(final RKRapiRequest rapiRequest, final RKRapiResponseCallback rapiResponseCallback) {
        RKAccountManager.getInstance().refreshToken(new RefreshTokenCallback(this, rapiResponseCallback, rapiRequest));
    }

    /**
     * Public entry point; every external send counts as a first attempt.
     */
    public final void sendRequest(final RKRapiRequest rapiRequest, final RKRapiResponseCallback rapiResponseCallback) {
        sendRequestInternal(rapiRequest, true, rapiResponseCallback);
    }

    /**
     * 发送 RKRapiRequest 请求
     *
     * @param rapiRequest         rapi 请求体
     * @param rapiResponseCallback 回调
     */
    final void sendRequestInternal(final RKRapiRequest rapiRequest, final boolean firstSessionError, final RKRapiResponseCallback rapiResponseCallback) {

        Logger.d("do async rapi request");

        /* check callback */
        if (rapiResponseCallback == null) {
            // With a null callback there is nobody to tell, so the request is dropped after
            // logging.
            Logger.e("given callback is null");
            return;
        }

        /* check request */
        if (rapiRequest == null) {
            // A null request is also only logged; the callback is not invoked.
            Logger.e("given request is null");
            return;
        }

        String accessToken = RKAccountManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            Logger.e("CURRENT TOKEN IS INVALID");
            rapiResponseCallback.onFailed("token_empty", "SESSION_INVALID");
            return;
        }

        // This overwrites any token set through the request's Builder. Each attempt, including a
        // resend after a refresh, carries the token that is current at send time.
        rapiRequest.setSessionId(accessToken);

        byte[] requestData = null;
        AbstractMessageLite rapiReqPB = rapiRequest.buildRequestPB();
        if (rapiReqPB != null) {
            requestData = rapiReqPB.toByteArray();
        }
        // buildRequestPB returns null when required fields are missing, and that case lands here
        // as rapi_request_invalid.
        if (requestData == null) {
            Logger.e("request data is null");
            rapiResponseCallback.onFailed("rapi_request_invalid", "REQUEST_INVALID");
            return;
        }

        // Generated fresh for each attempt, so a resend after a refresh carries a different
        // request id.
        String uuid = UUIDUtils.generateUUID();

        Logger.d("The async request[" + uuid + "] for API: " + rapiRequest.getApiName() + ", " + "VERSION: " + rapiRequest.getApiVer());

        BaseRequest httpRequest = HttpRequest.post();
        ConfigLocator.getInstance();
        ((BodyRequest) httpRequest.url(EnvConfig.getRapiUrl()))
                .setBodyBytes(requestData)
                .requestId(uuid)
                .build()
                .call()
                .enqueue(new AsyncRequestCallback(this, rapiResponseCallback, firstSessionError, rapiRequest));
    }

}
