/*
 * Receives the parsed launch-ad config from the request started in LaunchAdManager.requestLaunchAd
 * and decides what to do with it. A non-null, active bean with a non-empty image URL goes back to
 * the manager for download; anything else wipes the stored ad keys. Failures are only logged.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.LaunchAdBean;

final class LaunchAdCallback implements HttpCallback {

    final LaunchAdManager manager;

    LaunchAdCallback(LaunchAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSucceed(Object data) {
        LaunchAdBean launchAdBean = (LaunchAdBean) data;
        // A null bean, an empty image URL or an inactive flag each lead to clearCache, so the
        // previously stored ad data is dropped.
        if (launchAdBean != null && !TextUtils.isEmpty(launchAdBean.getImageUrl()) && launchAdBean.isActive()) {
            manager.downloadImage(launchAdBean);
        } else {
            LaunchAdManager.clearCache();
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.d("errorCode: " + errorCode + " ;errorMsg: " + errorMsg);
    }

    private void handleAd(LaunchAdBean launchAdBean) {
        if (launchAdBean != null && !TextUtils.isEmpty(launchAdBean.getImageUrl()) && launchAdBean.isActive()) {
            manager.downloadImage(launchAdBean);
        } else {
            LaunchAdManager.clearCache();
        }
    }
}
