/*
 * Turns the HTTP reply to a default-skill request into exactly one call on the given callback.
 * Failures from the transport, a missing or non-"OK" status, or an empty domain list go to the
 * failure method. Otherwise the domains that have skills go to the success method.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoResponse;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: THE GET DEFAULT SKILL HTTP RESPONSE
 */
final class DefaultSkillHttpCallback implements HttpCallback {


    /**
     * Receives the outcome of each response handled by this instance.
     */
    final IGetDefaultSkillCallback callback;

    DefaultSkillHttpCallback(IGetDefaultSkillCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errCode, String errMsg) {
        Logger.e("getDefaultSkill errorCode=" + errCode + " ;errorMsg=" + errMsg);
        callback.onGetDefaultSkillFailed(errCode, errMsg);
    }

    @Override
    public final void onSucceed(Object data) {
        // Assumes the payload is a DomainInfoResponse; any other type throws ClassCastException
        // here.
        handleDefaultSkillResponse((DomainInfoResponse) data);
    }

    private void handleDefaultSkillResponse(DomainInfoResponse response) {
        Logger.d("getDefaultSkill success " + response.toString());
        StatusBean statusBean = response.getStatus();
        if (statusBean == null) {
            callback.onGetDefaultSkillFailed("-1", "status null");
            return;
        }
        // Only the exact code "OK" passes; a null code fails here and is passed on as null.
        if (!"OK".equals(statusBean.getCode())) {
            callback.onGetDefaultSkillFailed(statusBean.getCode(), statusBean.getMsg());
            return;
        }
        List<DomainInfoBean> domainInfoList = response.getDomainInfo();
        // An empty domain list is reported as failure with code "-1" rather than as an empty
        // success.
        if (CollectionUtils.isEmpty(domainInfoList)) {
            Logger.i("getDefaultSkill domain info list is empty");
            callback.onGetDefaultSkillFailed("-1", "domain info list is empty");
            return;
        }

        List<DomainInfoBean> result = new ArrayList<>();

        // Domains with no skills are dropped, so three domains with one skill-less yield two. If
        // every domain lacks skills, success is still reported with an empty list.
        for (DomainInfoBean bean : domainInfoList) {
            if (CollectionUtils.isEmpty(bean.getSkill())) {
                continue;
            }
            result.add(bean);
        }

        callback.onGetDefaultSkillSuccess(result);
    }
}
