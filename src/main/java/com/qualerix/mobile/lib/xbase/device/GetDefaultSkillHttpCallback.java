/*
 * Turns the HTTP reply for default skill domains into a call on IGetDefaultSkillCallback. The
 * result is cast to DomainInfoResponse and checked in order: a status must exist, its code must be
 * OK, and the domain list must not be empty. Each failed check reports failure. Domains without
 * skills are filtered out before success is reported.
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

final class GetDefaultSkillHttpCallback implements HttpCallback {

    final IGetDefaultSkillCallback callback;

    GetDefaultSkillHttpCallback(IGetDefaultSkillCallback callback) {
        this.callback = callback;
    }

    private void handleDomainInfo(DomainInfoResponse response) {
        Logger.d("getDefaultSkill success " + response.toString());
        StatusBean status = response.getStatus();
        // A missing status is reported as code -1, as is an empty domain list below.
        if (status == null) {
            callback.onGetDefaultSkillFailed("-1", "status null");
            return;
        }
        if (!"OK".equals(status.getCode())) {
            callback.onGetDefaultSkillFailed(status.getCode(), status.getMsg());
            return;
        }
        List<DomainInfoBean> domainInfo = response.getDomainInfo();
        if (CollectionUtils.isEmpty(domainInfo)) {
            Logger.i("getDefaultSkill domain info list is empty");
            callback.onGetDefaultSkillFailed("-1", "domain info list is empty");
            return;
        }
        List<DomainInfoBean> result = new ArrayList<>();
        // Keeps only domains with a non-empty skill list. The result can be empty even when the
        // input was not, and it is still reported as success. For example, domains [X with 2
        // skills, Y with none] yield [X].
        for(DomainInfoBean v : domainInfo) {
            if (!CollectionUtils.isEmpty(v.getSkill())) {
                result.add(v);
            }
        }
        callback.onGetDefaultSkillSuccess(result);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("getDefaultSkill errorCode=" + errorCode + " ;errorMsg="+ errorMsg);
        callback.onGetDefaultSkillFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(Object result) {
        // Any result that is not a DomainInfoResponse throws ClassCastException here.
        handleDomainInfo((DomainInfoResponse) result);
    }
}
