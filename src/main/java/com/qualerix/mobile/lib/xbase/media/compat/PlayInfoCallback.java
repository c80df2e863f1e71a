/*
 * Converts a play-info reply into an EventMediaV3 through MediaUtil, using the cloud app id
 * captured when the request was made, and posts it on the default EventBus; failures are only
 * logged.
 */
package com.qualerix.mobile.lib.xbase.media.compat;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.lib.xbase.media.MediaUtil;

import org.greenrobot.eventbus.EventBus;

final class PlayInfoCallback implements HttpCallback<MediaEventTemplate> {
    final MediaCloudControl owner;
    /**
     * Id of the app whose play info was requested.
     */
    final String cloudAppId;

    PlayInfoCallback(MediaCloudControl owner, String cloudAppId) {
        this.owner = owner;
        this.cloudAppId = cloudAppId;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("sendPlayInfoRequestV3, errorCode: " + errorCode + " ;errorMsg: " + errorMsg);
    }

    @Override
    public final void onSucceed(MediaEventTemplate data) {
        // A null reply, or a template that MediaUtil cannot map, ends the call without posting
        // anything.
        if (null == data) {
            return;
        }
        Logger.d("sendPlayInfoRequestV3  success" + data.toString());
        EventMediaV3 event = MediaUtil.createEventFromTemplate(data, this.cloudAppId);
        if (null == event) {
            Logger.e("sendPlayInfoRequestV3 mapping failed ");
            return;
        }

        EventBus.getDefault().post(event);
    }
}
