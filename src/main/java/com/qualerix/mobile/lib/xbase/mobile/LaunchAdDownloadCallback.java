/*
 * Tracks one launch-ad image download. Start and failure are only logged, so a failed download
 * stores nothing. Only on completion does it write the ad's name, saved path, link, show time and
 * the current time through LaunchAdManager's static savers.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.LaunchAdBean;

import java.io.File;

final class LaunchAdDownloadCallback implements DownloadCallback {

    final LaunchAdManager manager;
    final LaunchAdBean bean;
    /**
     * This is the file path the download writes to. This callback stores it as the image path only
     * after the download completes.
     */
    final String savePath;

    LaunchAdDownloadCallback(LaunchAdManager manager, LaunchAdBean bean, String savePath) {
        this.manager = manager;
        this.bean = bean;
        this.savePath = savePath;
    }

    @Override
    public final void onStart() {
        Logger.d("Start to download the ad image.");
    }

    @Override
    public final void onProgress(float progress, long downloaded, long total) {

    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.d("Download the ad image is failed");
    }

    @Override
    public final void onComplete(File file) {
        Logger.d("Download the ad image is complete.");
        LaunchAdManager.saveName(bean.getName());
        LaunchAdManager.saveImagePath(savePath);
        LaunchAdManager.saveLinkUrl(bean.getLinkUrl());
        LaunchAdManager.saveShowTime(bean.getShowTime());
        // The completion time becomes the cached timestamp that LaunchAdManager's one-day expiry
        // check measures from.
        LaunchAdManager.saveTimestamp(System.currentTimeMillis());
        LaunchAdManager.hasSavedAd();
    }
}
