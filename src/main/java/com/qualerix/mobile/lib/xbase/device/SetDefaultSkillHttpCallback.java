/*
 * Turns the HTTP reply to a default skill update into a call on ISetDefaultSkillCallback. The
 * result is cast to GetwayResponse, and its status code decides success or failure. Transport
 * errors are logged and forwarded as they are.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.callback.ISetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;

final class SetDefaultSkillHttpCallback implements HttpCallback {

    final ISetDefaultSkillCallback callback;

    SetDefaultSkillHttpCallback(ISetDefaultSkillCallback callback) {

        this.callback = callback;
    }

    private void handleSetDefaultSkillResponse(GetwayResponse response) {
        Logger.d("setDefaultSkill success " + response.toString());
        StatusBean status = response.getStatus();
        // A missing status counts as failure with code -1. Only the exact code OK is success, and
        // any other code is passed on with its message.
        if (status == null) {
            callback.onSetDomainInfoFailed("-1", "status null");
            return;
        }
        if ("OK".equals(status.getCode())) {
            callback.onSetDomainInfoSuccess();
        } else {
            callback.onSetDomainInfoFailed(status.getCode(), status.getMsg());
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("setDefaultSkill errorCode=" + errorCode + " ;errorMsg="+ errorMsg);
        callback.onSetDomainInfoFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(Object result) {
        handleSetDefaultSkillResponse((GetwayResponse) result);
    }
}
