/*
 * Receives the HTTP result of a logout and moves both outcomes onto TaskExecutor. Success goes to
 * LogoutSucceedRunnable, which still checks the body, and failure goes to LogoutFailedRunnable.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;

final class LogoutHttpCallback implements HttpCallback {

    final ILogoutResultCallback callback;

    LogoutHttpCallback(ILogoutResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object response) {
        // The body is not validated here; an empty string or null is passed along and turned into
        // a failure inside the runnable.
        String responseStr = (String) response;

        TaskExecutor.getInstance().execute(new LogoutSucceedRunnable(this, responseStr));
    }


    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("The logout is failed.");
        TaskExecutor.getInstance().execute(new LogoutFailedRunnable(this, errorCode, errorMsg));
    }

}
