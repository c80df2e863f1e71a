/*
 * Turns the HTTP reply listing supported device types into a call on
 * IGetSupportDeviceTypeCallback. The result, cast to SupportDeviceTypeResponse, must carry an OK
 * status and a non-empty list of device type ids to succeed. A missing status, any other code or
 * an empty list each reports failure.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.skill.SupportDeviceTypeResponse;
import com.qualerix.mobile.lib.xbase.device.callback.IGetSupportDeviceTypeCallback;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;

import java.util.List;

final class SupportDeviceTypeHttpCallback implements HttpCallback {

    final IGetSupportDeviceTypeCallback callback;

    SupportDeviceTypeHttpCallback(IGetSupportDeviceTypeCallback callback) {
        this.callback = callback;
    }

    private void handleSupportDeviceTypeResponse(SupportDeviceTypeResponse response) {
        Logger.d("getSupportDeviceType " + response);
        StatusBean status = response.getStatus();
        if (status == null) {
            callback.onGetSupportDeviceTypeFailed("-1", "status null");
            return;
        }
        // The comparison is case-sensitive and null-safe, so a null code does not equal OK and is
        // forwarded as the failure code.
        if (!"OK".equals(status.getCode())) {
            callback.onGetSupportDeviceTypeFailed(status.getCode(), status.getMsg());
            return;
        }
        List<String> list = response.getDeviceTypeId();
        // Null and empty lists are both failures with code -1, so success always carries at least
        // one id.
        if (CollectionUtils.isEmpty(list)) {
            callback.onGetSupportDeviceTypeFailed("-1", "get support deviceTypeList empty");
        } else {
            callback.onGetSupportDeviceTypeSucceed(list);
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("getSupportDeviceType errorCode=" + errorCode + " ;errorMsg="+ errorMsg);
        callback.onGetSupportDeviceTypeFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(Object result) {
        handleSupportDeviceTypeResponse((SupportDeviceTypeResponse) result);
    }
}
