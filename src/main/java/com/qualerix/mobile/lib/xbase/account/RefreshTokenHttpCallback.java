/*
 * Handles the HTTP result of an access-token refresh. A valid body updates the access token, the
 * refresh token and the expiry on the current stored user, and the user id and name stay as they
 * were. That record is written back with updateUser, the cached user is refreshed, and success is
 * posted through TaskExecutor. No account-change event is published. An empty or invalid body
 * fails with code "-1" on the calling thread, and a transport failure is posted to
 * RefreshTokenFailedRunnable.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.xbase.account.bean.LoginResultBean;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

final class RefreshTokenHttpCallback implements HttpCallback {

    final IRefreshTokenCallback callback;

    RefreshTokenHttpCallback(IRefreshTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object response) {
        String json = (String) response;
        Logger.i("Refresh the token is succeed.");

        if (TextUtils.isEmpty(json)) {
            Logger.e("Refresh the token failed.");
            callback.onRefreshTokenFailed("-1",
                    "REFRESH_TOKEN_RESPONSE_INVALID");
            return;
        }

        LoginResultBean resultBean = JsonUtils.fromJson(json, LoginResultBean.class);
        if (null == resultBean || !resultBean.isValid()) {
            Logger.e("Refresh the token failed.");
            callback.onRefreshTokenFailed("-1",
                    "REFRESH_TOKEN_RESPONSE_INVALID");
            return;
        }

        // Edits the existing current user rather than building a new one, so fields that the
        // refresh response lacks are kept.
        User user = LocalDataManager.getInstance()
                .getCurrentUser();
        user.setAccessToken(resultBean.getAccess_token());
        user.setRefreshToken(resultBean.getRefresh_token());
        user.setExpiresIn(AccountRequest.computeExpiryTime(resultBean.getExpires_in()));

        // updateUser is used here instead of replaceUser, because the record stays the same user
        // with new tokens.
        LocalDataManager.getInstance()
                .updateUser(user);
        RKAccountManager.getInstance()
                .refreshCachedUser();

        TaskExecutor.getInstance().execute(new RefreshTokenSucceedRunnable(this));

    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("Refresh the token failed, errorCode: " + errorCode
                + " ,errorMsg: " + errorMsg);

        TaskExecutor.getInstance().execute(new RefreshTokenFailedRunnable(this, errorCode, errorMsg));
    }


}
