/*
 * Turns the RAPI reply to a device version query into calls on IGetDeviceVersionContentCallback.
 * Failures are logged and passed on with the server's code and message unchanged. A successful
 * body is parsed as VersionInfo JSON, and only its changelog goes to the caller. An empty or
 * unreadable body is still reported as success with null content, so callers must handle null.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.VersionInfo;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceVersionContentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

/**
 * 获取设备版本信息的响应回调
 */
final class GetDeviceVersionContentResponseCallback implements RKRapiResponseCallback {

    final DeviceVersionManager manager;
    final IGetDeviceVersionContentCallback callback;
    /**
     * Within this class, deviceId appears only in log messages.
     */
    final String deviceId;

    GetDeviceVersionContentResponseCallback(DeviceVersionManager manager, IGetDeviceVersionContentCallback callback, String deviceId) {
        this.manager = manager;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("get versionInfo failed for device: " + deviceId + " with errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        callback.onGetDeviceVersionContentFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        String result = response.getStringResult();
        // An empty body counts as success with null content, not as a failure.
        if (TextUtils.isEmpty(result)) {
            Logger.i("get Device versionInfo success with empty result");
            callback.onGetDeviceVersionContentSucceed(null);
            return;
        }
        Logger.d(result);

        // A parse that yields null is also reported as success with null. The caller cannot tell
        // this case from an empty body.
        VersionInfo versionInfo = JsonUtils.fromJson(result, VersionInfo.class);
        if (versionInfo == null) {
            Logger.e("get Device versionInfo could not parse result for device: " + deviceId);
            callback.onGetDeviceVersionContentSucceed(null);
            return;
        }

        // Only the changelog is passed on. The other VersionInfo fields are dropped here.
        callback.onGetDeviceVersionContentSucceed(versionInfo.getChangelog());
    }
}
