/*
 * Handles the storeRokiInfos reply for a night-mode update. A failure is forwarded to
 * IUpdateCustomInfoCallback unchanged. On success the caller is told first, and then the stored
 * startTime, endTime and action are published for the same device id on the custom_config channel
 * topic. The message uses the same layout as NightModeManager's template, written inline, and the
 * publish passes no callback, so its result never reaches the caller.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class NightModeUpdateCallback2 implements RKRapiResponseCallback {
 final String rokiId;  final NightModeManager owner;  final IUpdateCustomInfoCallback callback;  final NightModeBean nightMode;  NightModeUpdateCallback2(NightModeManager owner,IUpdateCustomInfoCallback callback,String rokiId,NightModeBean nightMode){this.owner=owner;this.callback=callback;this.rokiId=rokiId;this.nightMode=nightMode;} @Override
        public final void onFailed(String code, String msg) {
            Logger.i("updateNightMode request rapi failed errorMsg=" + msg);
            callback.onUpdateFailed(code, msg);
        }

        @Override
        public final void onSucceed(final RKRapiResponse rkRapiResponse) {
            Logger.i("updateNightMode request rapi successful ");
            // Success is reported before the publish, so it reflects only the store call; a
            // publish that is later skipped or fails does not change it.
            callback.onUpdateSucceed();
            // send the stored night mode to RC as well
            if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId()) || TextUtils.isEmpty(rokiId)) {
                Logger.e("sendNightModeToRc userId is empty so do nothing.");
            } else {
                Logger.d("Start to send nightMode data to RC.");
                // The arguments must stay in startTime, endTime, action order to match %1$s, %2$s
                // and %3$s in the inline format.
                ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder()
                        .deviceId(rokiId)
                        .msgText(String.format("{ \"nightMode\": { \"startTime\": \"%1$s\", \"endTime\": \"%2$s\", \"action\": \"%3$s\"} }",
                                nightMode.getStartTime(), nightMode.getEndTime(), nightMode.getAction()))
                        .msgTopic("custom_config")
                        .build(), null);
            }
        }
    }
