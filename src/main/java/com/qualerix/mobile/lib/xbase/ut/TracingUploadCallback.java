/*
 * Logs the outcome of a tracing upload and does nothing else. Success data goes to the debug log
 * and failure details to the error log. There is no retry and no notice back to anyone.
 */
package com.qualerix.mobile.lib.xbase.ut;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;

/**
 * 链路数据是否正常上传回调
 */
final class TracingUploadCallback implements HttpCallback {

    final TracingUploader uploader;

    TracingUploadCallback(TracingUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onSucceed(Object data) {
        // The cast assumes the HTTP layer delivers a String.
        logUploadSucceed((String) data);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("UT upload Failed - errorCode: " + errorCode + " ; errorMsg: " + errorMsg);
    }

    private static void logUploadSucceed(String data) {
        Logger.d("UT upload Succeed - data: " + data);
    }
}
