/*
 * Passes the result of the request that stores a device's full custom accent list on to the
 * caller's ISaveCustomAccentCallback.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.xbase.device.callback.ISaveCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import java.util.List;

final class SaveCustomAccentResponseCallback implements RKRapiResponseCallback {

    final String deviceId;
    /**
     * The exact list that was sent, which replaces the cached ttsList on success.
     */
    final List accents;
    final ISaveCustomAccentCallback callback;

    SaveCustomAccentResponseCallback(String deviceId, List accents, ISaveCustomAccentCallback callback) {
        this.deviceId = deviceId;
        this.accents = accents;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onSaveCustomAccentFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        // A true result updates the cache before the caller is notified. A false result becomes
        // code -1 with an empty message.
        if (response.getBoolResult()) {
            DeviceAccentManager.updateCachedAccentList(deviceId, accents);
            callback.onSaveCustomAccentSucceed();
        } else {
            callback.onSaveCustomAccentFailed("-1", "");
        }
    }
}
