/*
 * Handles the answer to a play-info request for the current device, choosing by the returned
 * skill. With no skill, or an empty skill ID, it refreshes cloud play info and releases the native
 * player; with a skill ID but no template, it starts that skill's app natively and asks the cloud
 * for its play info. Otherwise it parses the JSON template, stamps it with the from value and the
 * logged-in user ID, maps it to an EventMediaV3 and posts that on the default EventBus.
 */
package com.qualerix.mobile.lib.xbase.media.compat;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.PlayInfoResponse;
import com.qualerix.mobile.lib.entity.bean.media.SkillBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.media.MediaUtil;

import org.greenrobot.eventbus.EventBus;

final class PlayInfoCallback2 implements HttpCallback<PlayInfoResponse> {

    /**
     * Written into the template as its sender; requestPlayInfo passes the queried device ID here.
     */
    final String from;
    final RKMediaCompatControl owner;

    PlayInfoCallback2(RKMediaCompatControl owner, String from) {
        this.owner = owner;
        this.from = from;
    }

    private void handlePlayInfo(PlayInfoResponse playInfoResponse) {

        Logger.d("yock services playinfo data " + playInfoResponse);
        SkillBean skillBean = playInfoResponse.getSkill();
        // The same cleanup as onFailed: cloud play info is refreshed and the native player is
        // released.
        if (null == skillBean) {
            MediaCloudControl.getInstance().refreshPlayInfo();
            NativeMediaControl.getInstance().release();
            return;
        }
        String skillId = skillBean.getSkillId();
        String template = skillBean.getTemplate();
        if (TextUtils.isEmpty(skillId)) {
            Logger.d("yock services playinfo template is null ");
            MediaCloudControl.getInstance().refreshPlayInfo();
            NativeMediaControl.getInstance().release();
            return;
        }
        // A skill ID without a template plays that skill's app bean natively and requests cloud
        // play info for it, rather than building an event.
        if (!TextUtils.isEmpty(skillId) && TextUtils.isEmpty(template)) {
            Logger.d("yock services playinfo skillId " + skillId + " template is null so getPlayInfo appid=" + skillId);
            NativeMediaControl.getInstance().playByBean(MediaManager.getAppBean(skillId));
            MediaCloudControl.getInstance().requestPlayInfo(MediaManager.getAppBean(skillId));
            return;
        }
        MediaEventTemplate mediaEventTemplate = JsonUtils.fromJson(template, MediaEventTemplate.class);
        // A template that fails to parse, or one that maps to no event below, is only logged, and
        // playback state is left unchanged.
        if (null == mediaEventTemplate) {
            Logger.w("yock services template gson format failed ");
            return;
        }
        mediaEventTemplate.setFrom(from);
        mediaEventTemplate.setTo(RKAccountManager.getInstance().getUserId());

        EventMediaV3 eventMediaV3 = MediaUtil.createEventFromTemplate(mediaEventTemplate, skillId);
        if (null == eventMediaV3) {
            Logger.e("sendPlayInfoRequestV3 mapping failed ");
            return;
        }

        // Subscribers to EventMediaV3 on the default bus receive the event built from the
        // template.
        EventBus.getDefault().post(eventMediaV3);
    }

    @Override
    public void onSucceed(PlayInfoResponse playInfoResponse) {
        handlePlayInfo(playInfoResponse);
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("errorCode =" + errorCode + " ;errorMsg=" + errorMsg);
        MediaCloudControl.getInstance().refreshPlayInfo();
        NativeMediaControl.getInstance().release();
    }
}
