/*
 * Adapts an HTTP seek reply to the caller's ISeekToCallback. A success whose offset is empty is
 * reported as a failure, using the same message as both code and text, while transport failures
 * are passed through unchanged.
 */
package com.qualerix.mobile.lib.xbase.media.compat;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSeekToData;
import com.qualerix.mobile.lib.xbase.media.callback.ISeekToCallback;

final class SeekToCallback implements HttpCallback<MediaSeekToData> {
    final MediaCloudControl owner;
    final ISeekToCallback iSeekToCallback;

    SeekToCallback(MediaCloudControl owner, ISeekToCallback iSeekToCallback) {
        this.owner = owner;
        this.iSeekToCallback = iSeekToCallback;
    }

    @Override
    public final void onSucceed(MediaSeekToData data) {
        Logger.d("seekTo success data =" + data.toString());
        // An empty offset counts as a failed seek, so listeners only receive onSucceed with a
        // non-empty offset.
        if (TextUtils.isEmpty(data.getOffset())) {
            Logger.e("seekTo responseOffset  is null");
            this.iSeekToCallback.onFailed("seekTo responseOffset  is null",
                    "seekTo responseOffset  is null");
            return;
        }
        this.iSeekToCallback.onSucceed(data);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("seekTo failed errorCode =" + errorCode + " errorMsg =" + errorMsg);
        this.iSeekToCallback.onFailed(errorCode, errorMsg);
    }
}
