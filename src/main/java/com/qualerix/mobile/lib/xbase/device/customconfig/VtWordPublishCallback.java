/*
 * Adapts a channel publish result from setVtWords to IVtWordCallback. Failure becomes onFailed
 * with code "-1" and a fixed message, and success returns the word that was sent.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordCallback;

final class VtWordPublishCallback implements IChannelPublishCallback {
 final String word;  final VtWordManager owner;  final IVtWordCallback callback;  VtWordPublishCallback(VtWordManager owner,IVtWordCallback callback,String word){this.owner=owner;this.callback=callback;this.word=word;} @Override
        public final void onFailed() {
            Logger.w("Send the vt words is failed.");
            callback.onFailed("-1", "保存失败，请稍候重试");
        }

        @Override
        public final void onSucceed() {
            Logger.d("Send the vt words is succeed.");
            // word is the newText passed to setVtWords, so the caller learns which word was
            // published.
            callback.onSucceed(word);
        }
    }
