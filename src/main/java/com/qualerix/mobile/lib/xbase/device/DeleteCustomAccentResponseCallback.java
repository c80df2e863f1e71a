/*
 * Passes the result of the request that stores a device's trimmed custom accent list on to the
 * caller's IDeleteCustomAccentCallback.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.xbase.device.callback.IDeleteCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import java.util.List;

final class DeleteCustomAccentResponseCallback implements RKRapiResponseCallback {

    final String deviceId;
    /**
     * The list already lacks the deleted accent, and it becomes the cached list on success.
     */
    final List accents;
    final IDeleteCustomAccentCallback callback;

    DeleteCustomAccentResponseCallback(String deviceId, List accents, IDeleteCustomAccentCallback callback) {
        this.deviceId = deviceId;
        this.accents = accents;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onDeleteCustomAccentFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        // On a true result the cache takes the trimmed list before the caller is notified. A false
        // result is reported as code -1 with an empty message.
        if (response.getBoolResult()) {
            DeviceAccentManager.updateCachedAccentList(deviceId, accents);
            callback.onDeleteCustomAccentSucceed();
        } else {
            callback.onDeleteCustomAccentFailed("-1", "");
        }
    }
}
