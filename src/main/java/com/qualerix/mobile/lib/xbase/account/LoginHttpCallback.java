/*
 * Handles the HTTP result of a third-party account login. On success it parses the body into a
 * LoginResultBean and builds a User from the returned tokens and the login bean's company user id.
 * It then replaces the stored user, refreshes the account manager's cached user and publishes an
 * account change, and finally posts the success notice through TaskExecutor. An empty or invalid
 * body is reported as ACCOUNT_LOGIN_FAILED directly on the calling thread. A transport failure is
 * posted to LoginFailedRunnable.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.account.bean.LoginResultBean;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

final class LoginHttpCallback implements HttpCallback {

    final ILoginResultCallback callback;
    final ThirdLoginBean bean;

    LoginHttpCallback(ILoginResultCallback callback, ThirdLoginBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onSucceed(Object result) {
        // The body is expected to arrive as a String; any other type would fail this cast with a
        // ClassCastException.
        String response = (String) result;
        Logger.i("The login is succeed.");

        // The parameter can't be null.
        if (TextUtils.isEmpty(response)) {
            Logger.e("Login failed.");
            callback.onLoginFailed(
                    "ACCOUNT_LOGIN_FAILED",
                    "The login response is invalid.");
            return;
        }

        LoginResultBean resultBean = JsonUtils.fromJson(response, LoginResultBean.class);
        // A null bean covers a body that does not parse as JSON, and isValid rejects a parsed body
        // that the bean itself considers incomplete.
        if (null == resultBean || !resultBean.isValid()) {
            Logger.e("Login failed.");
            callback.onLoginFailed(
                    "ACCOUNT_LOGIN_FAILED",
                    "The login response is invalid.");
            return;
        }

        // 1. Build the logged-in user.
        User user = new User();
        user.setUserId(resultBean.getUser_id());
        user.setAccessToken(resultBean.getAccess_token());
        user.setRefreshToken(resultBean.getRefresh_token());
        // The server's relative expires_in value is turned into a stored expiry value by
        // AccountRequest.computeExpiryTime.
        user.setExpiresIn(AccountRequest.computeExpiryTime(resultBean.getExpires_in()));
        // The user name comes from the request bean's company user id, not from the server
        // response.
        user.setUserName(bean.getCompanyUserId());

        // 2. Replace the existed user.
        LocalDataManager.getInstance()
                .replaceUser(user);

        // 2.1 Refresh the cached user.
        RKAccountManager.getInstance()
                .refreshCachedUser();

        // The account change is published only after the stored and cached user have both been
        // updated, so it follows the new state.
        AccountRequest.publishAccountChanged();

        // 3. Notify the login result.
        TaskExecutor.getInstance().execute(new LoginSucceedRunnable(this));
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("The login failed, errorCode: " + errorCode
                + " ,ErrorMsg: " + errorMsg);

        // Only the message is passed on, and LoginFailedRunnable derives the reported code from
        // its "error" field.
        TaskExecutor.getInstance().execute(new LoginFailedRunnable(this, errorMsg));
    }


}
