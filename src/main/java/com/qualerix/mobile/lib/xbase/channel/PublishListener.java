package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;

/**
 * Maps the MQTT publish outcome onto the caller's IChannelPublishCallback, which may be null.
 */
final class PublishListener implements s.b.a.a.a.c_2 {

    final PublishTask task;

    PublishListener(PublishTask task) {
        this.task = task;
    }

    @Override
    public final void onFailure(s.b.a.a.a.h_2 token, Throwable throwable) {
        Logger.d("The MQTT publish is failure.");
        // Failure calls the callback inline on the listener thread.
        if (null != task.callback) {
            task.callback.onFailed();
        }
    }

    @Override
    public final void onSuccess(s.b.a.a.a.h_2 token) {
        Logger.d("The MQTT publish is success.");
        if (null != task.callback) {
            // Success is posted through TaskExecutor instead of being called inline.
            TaskExecutor.getInstance().post(new PublishSuccessTask(PublishListener.this));
        }
    }
}
