/*
 * Receives the result of one queued seek and always calls processQueue afterwards, so the seek
 * queue keeps draining after both success and failure.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSeekToData;
import com.qualerix.mobile.lib.xbase.media.callback.ISeekToCallback;

/**
 * 播放器进度条位移操作结果
 */
final class SeekToResultHandler implements ISeekToCallback {

    private final MediaPositionHelper helper;

    SeekToResultHandler(MediaPositionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSucceed(MediaSeekToData data) {
        Logger.d("executeSeekTo success data =" + data.toString());
        // The offset the session reports is stored on the current item before the queue resumes.
        MediaEventHelper.getInstance().updateCurrentItemOffset(data.getOffset());
        helper.processQueue();
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("errorCode=" + errorCode + " ;errorMsg=" + errorMsg);
        helper.processQueue();
    }
}
