/*
 * Decides the final logout outcome on the executor thread. A null or empty response body counts as
 * a failure with code "-1". Any non-empty body counts as success without its content being read.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;

final class LogoutSucceedRunnable implements Runnable {

    final LogoutHttpCallback logoutHandler;
    final String response;

    LogoutSucceedRunnable(LogoutHttpCallback logoutHandler, String response) {
        this.logoutHandler = logoutHandler;
        this.response = response;
    }

    @Override
    public void run() {
        // The parameter can't be null.
        if (TextUtils.isEmpty(response)) {
            Logger.w("The response is empty.");
            logoutHandler.callback.onLogoutFailed("-1",
                    "Logout failed.");
            return;
        }

        Logger.d("The logout is succeed.");
        logoutHandler.callback.onLogoutSucceed();
    }
}
