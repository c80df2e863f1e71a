/*
 * Handles the result of a home card restart request by logging alone: a failure is logged with its
 * code and message, a success with a debug line. Nothing is passed back to the owning
 * HomeCardRestarter.
 */
package com.qualerix.mobile.lib.xbase.robot;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;

final class HomeCardRestartCallback implements HttpCallback<Object> {

    final HomeCardRestarter owner;

    HomeCardRestartCallback(HomeCardRestarter owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("homeCardRestart failed errorCode=" + errorCode + " ;errorMsg=" + errorMsg);
    }

    @Override
    public final void onSucceed(Object data) {
        Logger.d("homeCardRestart success clear Click pair");
    }
}
