/*
 * Publish callback for a remind-list request sent over the message channel. A failed publish stops
 * the shared TaskExecutor singleton and then reports code "-1" to the SDK callback. A successful
 * publish triggers nothing here.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.sdk.callback.SDKGetRemindListCallback;

final class RemindChannelPublishCallback implements IChannelPublishCallback {

    final SDKSkillRemindHelper helper;

    final SDKGetRemindListCallback callback;

    RemindChannelPublishCallback(SDKSkillRemindHelper helper, SDKGetRemindListCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }


    @Override
    public final void onFailed() {
        TaskExecutor.getInstance().stop();

        callback.onFailed("-1", "The channel is not connect.");
    }

    @Override
    public final void onSucceed() {

    }
}
