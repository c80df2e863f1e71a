/*
 * Passes the result of the request that stores the selected accent as a device's tts value on to
 * the caller's ISelectAccentCallback.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.Accent;
import com.qualerix.mobile.lib.xbase.device.callback.ISelectAccentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class SelectAccentResponseCallback implements RKRapiResponseCallback {

    final String deviceId;
    final Accent accent;
    final ISelectAccentCallback callback;

    SelectAccentResponseCallback(String deviceId, Accent accent, ISelectAccentCallback callback) {
        this.deviceId = deviceId;
        this.accent = accent;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onSelectAccentFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        // Only a true result counts as success, and the cached tts is set to the chosen accent
        // before the caller is told. A false result reports code -1 with an empty message.
        if (response.getBoolResult()) {
            DeviceAccentManager.updateCachedAccent(deviceId, accent);
            callback.onCSelectAccentSucceed();
        } else {
            callback.onSelectAccentFailed("-1", "");
        }
    }
}
