/*
 * Reports the getRokiInfo reply for one device's night mode on IGetDeviceNightMode. A RAPI failure
 * passes through with its code and message. An empty body counts as success with a null bean. Any
 * other body is parsed by JsonUtils into a NightModeBean and delivered as it comes back, with no
 * checks on its fields.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceNightMode;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class NightModeQueryCallback implements RKRapiResponseCallback {
 final String rokiId;  final NightModeManager owner;  final IGetDeviceNightMode callback;  NightModeQueryCallback(NightModeManager owner,IGetDeviceNightMode callback,String rokiId){this.owner=owner;this.callback=callback;this.rokiId=rokiId;} @Override
        public final void onFailed(String code, String msg) {
            // rokiId is kept only so that this log line can name the device.
            Logger.e("get location failed for device: " + rokiId + " with errorCode: " + code + ", errorMsg: " + msg);
            callback.onGetDeviceNightModeFailed(code, msg);
        }

        @Override
        public final void onSucceed(final RKRapiResponse rkRapiResponse) {
            String result = rkRapiResponse.getStringResult();
            Logger.d("getDeviceNightMode response =" + result);
            // An empty result is still a success, so onGetDeviceNightModeSucceed must accept null.
            if (TextUtils.isEmpty(result)) {
                Logger.i("get NightMode success with empty result");
                callback.onGetDeviceNightModeSucceed(null);
            } else {
                NightModeBean nightModeBean = JsonUtils.fromJson(result, NightModeBean.class);
                callback.onGetDeviceNightModeSucceed(nightModeBean);
            }
        }
    }
