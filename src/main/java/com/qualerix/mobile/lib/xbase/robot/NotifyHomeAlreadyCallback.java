/*
 * Adapts the HTTP result of the home startup notification to INotifyHomeAlreadyCallback. Each
 * outcome is logged first; then a failure forwards its code and message to onNotifyFailed, and a
 * success calls onNotifySuccess without passing on any response data.
 */
package com.qualerix.mobile.lib.xbase.robot;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.robot.callback.INotifyHomeAlreadyCallback;

/**
 * 通知Home已经完成的结果回调
 */
final class NotifyHomeAlreadyCallback implements HttpCallback<Object> {

    final INotifyHomeAlreadyCallback callback;

    NotifyHomeAlreadyCallback(INotifyHomeAlreadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("notifyHomeAlready failed errorCode="+errorCode+" ;errorMsg="+errorMsg);
        callback.onNotifyFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(Object data) {
        Logger.d("notifyHomeAlready success");
        callback.onNotifySuccess();
    }
}
