/*
 * Runnable that reports success to the callback held by the task inside a PublishListener, so the
 * notification can be posted to an executor.
 */
package com.qualerix.mobile.lib.xbase.channel;

/**
 * 通知回调成功的任务
 */

final class RegisterSuccessTask implements Runnable {
    final PublishListener request;

    RegisterSuccessTask(PublishListener listener) {
        this.request = listener;
    }

    @Override
    public final void run() {
        this.request.task.callback.onSucceed();
    }
}
