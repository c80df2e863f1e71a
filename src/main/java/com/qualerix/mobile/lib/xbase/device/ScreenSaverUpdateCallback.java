/*
 * Receives the response to the storeScreenSaverInfos request and only logs it: the error message
 * on failure, the response's toString on success. Nothing is retried or reported back.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class ScreenSaverUpdateCallback implements RKRapiResponseCallback {
    ScreenSaverUpdateCallback() {
    }

    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        Logger.d("update screen saver info failed:", errorMessage);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        Logger.d("update screen saver info succeed:", response.toString());
    }
}
