/*
 * Handles the HTTP result of a username and password login. A valid body becomes a User that
 * carries the returned tokens and computed expiry plus the username and password supplied by the
 * caller. That user replaces the stored one, the cached user is refreshed, an account change is
 * published, and success is posted through TaskExecutor. An empty or invalid body fails as
 * LOGIN_FAILED on the calling thread, and a transport failure is posted to
 * PasswordLoginFailedRunnable. Every failure path also reports to UmengReporter.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.xbase.account.bean.LoginResultBean;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;
import com.qualerix.mobile.lib.xbase.ut_umen.UmengReporter;

final class PasswordLoginHttpCallback implements HttpCallback {

    final ILoginResultCallback callback;
    final String userName;
    final String password;

    PasswordLoginHttpCallback(ILoginResultCallback callback, String userName, String password) {
        this.callback = callback;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onSucceed(Object result) {
        String response = (String) result;
        Logger.i("The login is succeed.");

        // The parameter can't be null.
        if (TextUtils.isEmpty(response)) {
            Logger.e("Login failed.");
            callback.onLoginFailed(
                    "LOGIN_FAILED",
                    "The login response is invalid.");
            // The same report text is sent for an empty body here and for an unparsable body
            // below, so the report does not tell the two apart.
            UmengReporter.reportAccountLoginFailed("The login response data is null");
            return;
        }

        LoginResultBean resultBean = JsonUtils.fromJson(response, LoginResultBean.class);
        // Null means the JSON did not parse into the bean, and isValid false means the bean
        // rejected the parsed content.
        if (null == resultBean || !resultBean.isValid()) {
            Logger.e("Login failed.");
            callback.onLoginFailed(
                    "LOGIN_FAILED",
                    "The login response is invalid.");
            UmengReporter.reportAccountLoginFailed("The login response data is null");
            return;
        }

        // 1. Build the logged-in user.
        User user = new User();
        user.setUserId(resultBean.getUser_id());
        user.setAccessToken(resultBean.getAccess_token());
        user.setRefreshToken(resultBean.getRefresh_token());
        user.setExpiresIn(AccountRequest.computeExpiryTime(resultBean.getExpires_in()));
        user.setUserName(userName);
        // Unlike the third-party login, the password supplied by the caller is stored on the user
        // record along with the username.
        user.setPassWord(password);

        // 2. Replace the existed user.
        LocalDataManager.getInstance()
                .replaceUser(user);

        // 2.1 Refresh the cached user.
        RKAccountManager.getInstance()
                .refreshCachedUser();

        // Published only after storage and the cached user both hold the new login.
        AccountRequest.publishAccountChanged();

        // 3. Notify the login result.
        TaskExecutor.getInstance().execute(new PasswordLoginSucceedRunnable(this));
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("The login failed, errorCode: " + errorCode
                + " ,ErrorMsg: " + errorMsg);

        // The failure notice is queued, while the report below runs at once on this thread, so the
        // report may happen before the callback fires.
        TaskExecutor.getInstance().execute(new PasswordLoginFailedRunnable(this, errorMsg));

        UmengReporter.reportAccountLoginFailed(errorMsg);

    }


}
