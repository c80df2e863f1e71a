package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.sdk.callback.SDKGetRemindListCallback;

final class RemindChannelPublishCallback implements IChannelPublishCallback {

    final SDKSkillRemindHelper helper;

    final SDKGetRemindListCallback callback;

    RemindChannelPublishCallback(SDKSkillRemindHelper helper, SDKGetRemindListCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }


    /**
     * Ends this pending list request before reporting code "-1", so its timeout reports nothing.
     * The callback must be non-null, because it is not checked.
     */
    @Override
    public final void onFailed() {
        if (helper.remindListCallback == callback) {
            helper.remindListCallback = null;
        }

        callback.onFailed("-1", "The channel is not connect.");
    }

    /**
     * Success reports nothing here, so the caller's callback is invoked only on failure.
     */
    @Override
    public final void onSucceed() {

    }
}
