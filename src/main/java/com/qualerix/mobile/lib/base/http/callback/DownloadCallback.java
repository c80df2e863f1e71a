package com.qualerix.mobile.lib.base.http.callback;

import java.io.File;

/**
 * 下载回调: start, progress, then the saved file or the failure.
 */
public interface DownloadCallback extends HttpCallback<File> {

    void onStart();

    void onProgress(float progress, long downloaded, long total);

    void onComplete(File file);

    @Override
    default void onSucceed(File file) {
        onComplete(file);
    }
}
