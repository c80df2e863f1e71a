/*
 * Builds the form requests sent to the account service's token and revoke endpoints and hands each
 * reply to an HTTP callback that reports to the caller's callback. Each request starts from
 * HttpRequest.newRequest(), appends a path to the configured account service URL, adds form
 * fields, and calls prepare() before enqueue(), so results arrive asynchronously. Login uses the
 * password grant, refresh uses the refresh_token grant, and logout revokes the access token after
 * local credentials are cleared.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

/**
 * 账户管理网络请求.
 */

final class AccountRequest {

    /**
     * Login and refresh both post to this path; only the grant_type field tells them apart.
     */
    private static final String tokenPath = "/oauth/token.do";
    private static final String revokePath = "/oauth/revoke.do";

    private AccountRequest() {
    }

    /**
     * The password is sent exactly as given, so callers choose the form it has on the wire;
     * PasswordLoginHttpCallback also gets the user name and password.
     */
    static void login(@NonNull String userName, @NonNull String password, @NonNull ILoginResultCallback callback) {
        Logger.d("Start to login.");

        BaseRequest request = HttpRequest.newRequest();
        ((BodyRequest) request.bodyRequest(ConfigLocator.getAppConfig().getAccountServiceUrl() + tokenPath))
                .addBody("grant_type", "password")
                .addBody("client_id", XBase.getAppKey())
                .addBody("client_secret", XBase.getAppSecret())
                .addBody("client_type", 1)
                .addBody("device_id", SystemUtils.getIMEI())
                .addBody("username", userName)
                .addBody("password", password)
                .prepare()
                .enqueue(new PasswordLoginHttpCallback(callback, userName, password));
    }

    private static void refreshToken(@NonNull String refreshToken, @NonNull IRefreshTokenCallback callback) {
        BaseRequest request = HttpRequest.newRequest();
        ((BodyRequest) request.bodyRequest(ConfigLocator.getAppConfig().getAccountServiceUrl() + tokenPath))
                .addBody("grant_type", "refresh_token")
                .addBody("client_id", XBase.getAppKey())
                .addBody("client_secret", XBase.getAppSecret())
                .addBody("refresh_token", refreshToken)
                .prepare()
                .enqueue(new RefreshTokenHttpCallback(callback));
    }

    private static void logout(@NonNull ILogoutResultCallback callback) {
        Logger.d("Start to logout the account.");

        // The token is read before credentials are cleared, because getAccessToken may reload the
        // user from local storage, which clearUserCredentials empties.
        String accessToken = RKAccountManager.getInstance().getAccessToken();
        LocalDataManager.getInstance().clearUserCredentials();
        XBase.release();

        // Local credentials and XBase state are already released here, so an empty token only
        // skips the server-side revoke.
        if (TextUtils.isEmpty(accessToken)) {
            Logger.w("The session is empty.");
            return;
        }

        BaseRequest request = HttpRequest.newRequest();
        ((BodyRequest) request.bodyRequest(ConfigLocator.getAppConfig().getAccountServiceUrl() + revokePath))
                .addBody("client_id", "YOUR_CLIENT_ID")
                .addBody("client_secret", "YOUR_CLIENT_SECRET")
                .addBody("token", accessToken)
                .prepare()
                .enqueue(new LogoutHttpCallback(callback));
    }

    /**
     * Runs ChannelCleanupRunnable on the shared TaskExecutor instead of on the calling thread.
     */
    static void publishAccountChanged() {
        TaskExecutor.getInstance().execute(new ChannelCleanupRunnable());
    }

    /**
     * Returns an absolute expiry in epoch seconds, one hour early: at now = 1000 s with expiresIn
     * = 7200 it yields 1000 + 7200 - 3600 = 4600. An expiresIn below 3600 gives a time already
     * past.
     */
    static long computeExpiryTime(long expiresIn) {
        return System.currentTimeMillis() / 1000l + expiresIn - 3600;
    }
}
