/*
 * Turns a checkActiveWord RAPI response into one outcome on the caller's IVtWordSpellCallback.
 * Transport failures pass straight through. An empty body, a null bean, or a failed result without
 * an error object becomes a generic failure. A failed result that has an error forwards that
 * error's code and tip. Only a successful result with a non-empty py list reaches onSucceed.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.ActiveWordBean;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordSpellCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class ActiveWordCheckCallback implements RKRapiResponseCallback {
/**
 * Both fields are set once per request, and every path through the two overrides ends in exactly
 * one call on callback.
 */
final VtWordManager owner;  final IVtWordSpellCallback callback;  ActiveWordCheckCallback(VtWordManager owner,IVtWordSpellCallback callback){this.owner=owner;this.callback=callback;}  @Override
        public final void onFailed(String errorCode, String errorMsg) {
            Logger.d("The request is failed, ErrorCode: " + errorCode + " ;ErrorMsg: " + errorMsg);
            callback.onFailed(errorCode, errorMsg);
        }

        @Override
        public final void onSucceed(RKRapiResponse response) {
            String result = response.getStringResult();
            if (TextUtils.isEmpty(result)) {
                Logger.d("The result is empty.");
                callback.onFailed("rapi_response_str_empty", "rapi response str is invalid");
                return;
            }
            ActiveWordBean activeWordBean = JsonUtils.fromJson(result, ActiveWordBean.class);
            if (activeWordBean == null || (!activeWordBean.isSuccess() && null == activeWordBean.getError())) {
                Logger.d("The result bean is empty.");
                callback.onFailed("-1", "保存失败，请稍候重试");
            } else {
                if (!activeWordBean.isSuccess()) {
                    Logger.d("The result word is failed.");
                    callback.onFailed(String.valueOf(activeWordBean.getError().getCode()), activeWordBean.getError().getTip());
                } else if (CollectionUtils.isEmpty(activeWordBean.getPy())) {
                    Logger.d("The result pinyin list is empty.");
                    callback.onFailed("-1", "");
                } else {
                    callback.onSucceed(activeWordBean);
                }
            }
        }
    }
