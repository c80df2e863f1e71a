/*
 * Requests player authorization data over HTTP. It first checks that a callback is present and
 * that the app bean supplies a request URL and domain. It then builds a signed JSON body through
 * CloudRequestHelper with the vip_info intent and posts it with a version field. The result goes
 * to a MediaAuthCallback, which forwards it to the caller's callback.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaAuthData;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaAuthDataCallBack;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

/**
 * describle:用于请求播放器鉴权信息
 */
public final class MediaAuthHelper {

    /**
     * 请求播放器授权信息
     *
     * @param appBean  负责请求的插件包信息,不可为null
     * @param callBack 获取播放器授权结果回调,不可为空
     */
    private void requestMediaAuth(InternalAppBean appBean, IGetMediaAuthDataCallBack callBack) {
        // Without a callback there is nowhere to report, so this returns after logging and sends
        // no request.
        if (null == callBack) {
            Logger.e("RKMediaAuthHelper getMediaAuthData callBack is empty");
            return;
        }
        String requestUrl = appBean.getRequestUrl();
        // An empty or null URL fails synchronously with code -1 before any network work; the
        // domain check below does the same.
        if (TextUtils.isEmpty(requestUrl)) {
            Logger.e("RKMediaAuthHelper getMediaAuthData requestUrl is empty");
            callBack.onFailed("-1", "requestUrl is empty");
            return;
        }
        String requestDomain = appBean.getRequestDomain();
        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("RKMediaAuthHelper getMediaAuthData requestDomain is empty");
            callBack.onFailed("-1", "requestDomain is empty");
            return;
        }
        // 获取公共参数
        String data = new CloudRequestHelper.Builder().setIntent("vip_info")
                .setDomain(requestDomain)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();
        ((BodyRequest) HttpRequest.newBodyBuilder().url(requestUrl))
                .setBodyJson(data)
                .addBody("version", "3.0.0")
                .build()
                .execute()
                .enqueue(MediaAuthData.class, new MediaAuthCallback(this, callBack));
    }
}
