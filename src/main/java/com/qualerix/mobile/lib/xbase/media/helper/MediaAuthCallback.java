/*
 * Adapts an HTTP result to IGetMediaAuthDataCallBack. A successful response is cast to
 * MediaAuthData and passed on, and a failure forwards its code and message unchanged.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaAuthData;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaAuthDataCallBack;

/**
 * describle:播放器HTTP请求结果返回的Callback
 */
final class MediaAuthCallback implements HttpCallback {
    private final MediaAuthHelper authHelper;
    private final IGetMediaAuthDataCallBack callback;

    MediaAuthCallback(MediaAuthHelper authHelper, IGetMediaAuthDataCallBack callback) {
        this.authHelper = authHelper;
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object data) {
        // The request is enqueued with MediaAuthData.class, so the response object is taken to be
        // that type; any other type would throw ClassCastException here.
        MediaAuthData authData = (MediaAuthData) data;
        Logger.d("RKMediaAuthHelper get MediaAuthData success");
        callback.onSucceed(authData);
    }

    private void notifySuccess(MediaAuthData authData) {
        Logger.d("RKMediaAuthHelper get MediaAuthData success");
        callback.onSucceed(authData);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        callback.onFailed(errorCode, errorMessage);
    }
}
