/*
 * Receives the result of the request that stores a device's new TTS accent and passes it on to the
 * caller's IChangeTTSValueCallback.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.Accent;
import com.qualerix.mobile.lib.xbase.device.callback.IChangeTTSValueCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class ChangeTtsValueResponseCallback implements RKRapiResponseCallback {

    final String deviceId;
    final Accent accent;
    final IChangeTTSValueCallback callback;

    ChangeTtsValueResponseCallback(String deviceId, Accent accent, IChangeTTSValueCallback callback) {
        this.deviceId = deviceId;
        this.accent = accent;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onChangeTTSValueFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        // Only a true boolean result counts as success. The device cache is updated before the
        // caller is told, so a listener that reads the cache on success already sees the new
        // accent. A false result is reported as code -1 with an empty message.
        if (response.getBoolResult()) {
            DeviceAccentManager.updateCachedAccent(deviceId, accent);
            callback.onChangeTTSValueSucceed();
        } else {
            callback.onChangeTTSValueFailed("-1", "");
        }
    }
}
