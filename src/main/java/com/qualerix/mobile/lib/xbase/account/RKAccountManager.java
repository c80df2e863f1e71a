/*
 * Keeps the signed-in user in a process-wide singleton and sends the account requests that change
 * or read it: password and third-party login, logout, token refresh, security-code requests,
 * registration, password change and reset, and user-info reads and writes. The cached user lives
 * in cachedUser, which isUserValid lazily fills from LocalDataManager. Every instance getter and
 * token method calls isUserValid before touching the cache. Requests are built either as HTTP form
 * or protobuf-byte posts through HttpRequest/BodyRequest, or as RKRapiRequest calls. Each request
 * hands its result asynchronously to a wrapper callback object that forwards to the caller's
 * callback interface.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.protobuf.RegisterReqPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RpwReqPBWrap;
import com.qualerix.mobile.lib.base.protobuf.ScodeReqPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.callback.IChangePasswordResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ICheckScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IGetScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRegisterResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IResetPasswordResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoResultCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 账户管理.
 */

public class RKAccountManager {

    /**
     * Declared volatile so that getInstance's double-checked locking cannot hand another thread a
     * reference whose construction it cannot yet see.
     */
    private static volatile RKAccountManager instance;
    /**
     * Null until isUserValid or refreshCachedUser loads it from LocalDataManager. release sets it
     * back to null. Because it is public, other code can also replace it without going through
     * these methods.
     */
    public User cachedUser;

    /**
     * Source-only annotation whose constants are area-code prefixes for getScode. getScode joins
     * the prefix and number with "-", so "+01" and "5550100" become "+01-5550100".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PhoneType {
        String CHINA = "+86";
        String AMERICA = "+01";
    }

    /**
     * Private so that getInstance is the only way to obtain the shared manager.
     */
    private RKAccountManager() {
    }

    /**
     * Reads the stored user straight from LocalDataManager and does not consult or update
     * cachedUser. It returns "" when nothing is stored.
     */
    private static String getSavedUserName() {
        User user = LocalDataManager.getInstance().getCurrentUser();
        if (user == null) {
            Logger.e("get Save user is null");
            return "";
        }
        return user.getUserName();
    }

    /**
     * Clears only the in-memory copy. The next isUserValid call reloads the user from local
     * storage, so the stored user comes back unless it has been cleared there too.
     */
    public final void release() {
        Logger.i("Start to release the device manager.");
        cachedUser = null;
    }

    /**
     * Like the other getters, it calls isUserValid first, which may load the user from storage. It
     * returns "" rather than null when there is no valid user.
     */
    public final String getUserName() {
        if (!isUserValid()) {
            Logger.e("The uer is invalid.");
            return "";
        }

        Logger.d("Get the userName: " + cachedUser.getUserName());
        return cachedUser.getUserName();
    }

    public final String getUserId() {
        if (!isUserValid()) {
            Logger.e("The uer is invalid.");
            return "";
        }

        Logger.d("Get the userId: " + cachedUser.getUserId());
        return cachedUser.getUserId();
    }

    /**
     * The token value is deliberately kept out of the log, unlike the name and id getters. logout
     * uses this value as the session to revoke.
     */
    public final String getAccessToken() {
        if (!isUserValid()) {
            Logger.e("The uer is invalid.");
            return "";
        }

        Logger.d("Get the accessToken.");
        return cachedUser.getAccessToken();
    }

    /**
     * Returns the cached object itself, so changes a caller makes to it are seen by every later
     * getter. It returns null when no valid user exists.
     */
    public final User getCachedUser() {
        if (!isUserValid()) {
            Logger.e("The uer is invalid.");
            return null;
        }

        Logger.d("Get the cached user.");
        return cachedUser;
    }

    /**
     * Loads from storage only when the cache is null. A loaded user whose isInValid() is true
     * stays cached, so later calls keep returning false without reloading until release or
     * refreshCachedUser replaces it.
     */
    public final boolean isUserValid() {
        if (cachedUser == null) {
            Logger.w("The cache user is empty, so get user form DB.");
            cachedUser = LocalDataManager.getInstance().getCurrentUser();
        }

        if ((cachedUser != null) && (!cachedUser.isInValid())) {
            return true;
        }

        Logger.e("The user is empty.");
        return false;
    }

    /**
     * Reloads unconditionally, even when a user is already cached, and may set the cache to null
     * if storage holds no user.
     */
    final void refreshCachedUser() {
        Logger.d("The user info is update,so refresh it.");
        cachedUser = LocalDataManager.getInstance().getCurrentUser();
    }

    /**
     * The first null check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating a manager.
     */
    public static RKAccountManager getInstance() {
        if (instance == null) {
            synchronized (RKAccountManager.class) {
                if (instance == null) {
                    instance = new RKAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Always performs a refresh, whatever the expiry. The stored refresh token goes to
     * RefreshTokenQueue, and the caller's callback is wrapped in an AccountRefreshTokenCallback
     * that also holds this manager.
     */
    public final void refreshToken(@NonNull IRefreshTokenCallback callback) {
        if (!isUserValid()) {
            Logger.e("The user is empty.");
            callback.onRefreshTokenFailed("-1", "The user is empty.");
            return;
        }

        RefreshTokenQueue.getInstance().enqueueRefresh(cachedUser.getRefreshToken(), new AccountRefreshTokenCallback(this, callback));
    }

    /**
     * 账户登录
     *
     * @param userName 用户帐号
     * @param password 用户密码
     * @param callback 登录结果回调
     */
    public static void login(@NonNull String userName, @NonNull String password, @NonNull ILoginResultCallback callback) {
        // Treats the password as plain text, so it is MD5-hashed before sending.
        loginWithPasswordFlag(userName, password, false, callback);
    }

    /**
     * 账户登录
     *
     * @param userName 用户帐号
     * @param password 用户密码或md5加密后用户密码
     * @param isPasswordHashed password 是否是已经md5加密过的
     * @param callback 登录结果回调
     */
    public static void loginWithPasswordFlag(@NonNull String userName, @NonNull String password,
                                             boolean isPasswordHashed, @NonNull ILoginResultCallback callback) {
        // With isPasswordHashed true the string is sent unchanged. With false it is hashed first,
        // so passing an already hashed value with false would send a hash of the hash.
        AccountRequest.login(userName, isPasswordHashed ? password : MD5Utils.getMD5String(password), callback);
    }

    /**
     * 当前登录账户Token过期刷新
     *
     * @param callback 刷新结果回调
     */
    public final void refreshTokenIfExpired(@NonNull IRefreshTokenCallback callback) {
        // Fails immediately with code "-1" when no valid user is cached or stored, before any
        // expiry check.
        if (!isUserValid()) {
            Logger.e("The user is empty.");
            callback.onRefreshTokenFailed("-1", "The user is empty.");
            return;
        }

        // getExpiresIn is compared with whole seconds since the epoch, so it is treated as an
        // absolute expiry time. For example, 5,000,500 ms gives 5000 s. An expiresIn of 5001 skips
        // the refresh, while 5000 or less triggers refreshToken.
        if (System.currentTimeMillis() / 1000l < cachedUser.getExpiresIn()) {
            Logger.d("The saved token is valid, so don't to refresh it.");
            // On the still-valid path the cache is reloaded and the account change is published
            // before success is reported, so listeners and the caller both see the stored user.
            refreshCachedUser();
            AccountRequest.publishAccountChanged();
            callback.onRefreshTokenSucceed();
        } else {
            refreshToken(callback);
        }

    }

    /**
     * Sends the refresh directly over HTTP, bypassing RefreshTokenQueue, and uses the refresh
     * token passed in rather than the cached one. It still requires a valid user and posts an
     * OAuth refresh_token grant with the app key and secret.
     */
    final void refreshAccessToken(@NonNull String refreshToken, @NonNull IRefreshTokenCallback callback) {
        if (!isUserValid()) {
            Logger.e("The user is empty.");
            callback.onRefreshTokenFailed("-1", "The user is empty.");
            return;
        }

        AccountRefreshTokenCallback refreshTokenHttpCallback = new AccountRefreshTokenCallback(this, callback);
        BaseRequest request = HttpRequest.newRequest();
        ((BodyRequest) request.bodyRequest(ConfigLocator.getAppConfig().getAccountServiceUrl() + "/oauth/token.do"))
                .addBody("grant_type", "refresh_token")
                .addBody("client_id", XBase.getAppKey())
                .addBody("client_secret", XBase.getAppSecret())
                .addBody("refresh_token", refreshToken)
                .prepare()
                .enqueue(new RefreshTokenHttpCallback(refreshTokenHttpCallback));
    }


    /**
     * 获取安全锁
     *
     * @param areaCode 手机号前缀，例如{@link PhoneType}
     * @param phoneNum 手机号
     */
    private static void getScode(String areaCode,
                                 @NonNull String phoneNum,
                                 @NonNull IGetScodeResultCallback callback) {
        // The area code and number are joined with "-" before the emptiness test. That test
        // therefore checks the combined string, not phoneNum alone.
        String phoneNumber = areaCode + "-" + phoneNum;
        Logger.i("do get scode phoneNum=" + phoneNumber);
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (callback == null) {
                Logger.e("given callback is null");
                return;
            }
        } else {
            Logger.w("given phone number is invalid");
            callback.onGetScodeFailed("-1", "phoneNum is required");
            return;
        }
        // The protobuf body marks the request as getScode and carries a millisecond timestamp as a
        // string.
        byte[] requestData = ScodeReqPBWrap.ScodeReqPB
                .newBuilder()
                .setReqType(ScodeReqPBWrap.ScodeReqPB.ReqType.getScode)
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNumber)
                .build().toByteArray();
        // The serialized bytes are posted raw to the scode URL, and ScodeHttpCallback reports the
        // outcome.
        BaseRequest request = HttpRequest.newRequest();
        ((BodyRequest) request.bodyRequest(ConfigLocator.getAppConfig().getScodeUrl()))
                .setBodyBytes(requestData)
                .build()
                .prepare()
                .enqueue(new ScodeHttpCallback(callback));
    }


    /**
     * 修改账户密码
     *
     * @param originalPassword 原有密码
     * @param password         新密码
     * @param callback         修改结果回调
     */
    private void changePassword(@NonNull String originalPassword,
                                @NonNull String password,
                                @NonNull IChangePasswordResultCallback callback) {
        // getUserName goes through isUserValid, so this check also loads the cached user. It
        // rejects the call with "-1" when no user name is available.
        if (TextUtils.isEmpty(getUserName())) {
            Logger.e("User info can't be Null.");
            callback.onChangePasswordFailed("-1", "User info can't be Null");
            return;
        }

        // Both passwords are sent exactly as given. Unlike login, no MD5 hashing happens here.
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.chPW")
                .setAPIVersion("1.0")
                .addStringParams("oldPW", originalPassword)
                .addStringParams("newPW", password)
                .setPversion("1.0.0")
                .build();
        // The new password is handed to the response callback together with the caller's callback.
        RKRapiClient.getInstance().sendRequest(request, new ChangePasswordResponseCallback(callback, password));
    }

    private static void storeUserInfo(String nick, @Nullable String sex,
                                      @Nullable String birthday,
                                      IUserInfoResultCallback callback) {
        // Null or empty values are turned into "" so that every key is still written into the
        // kvMap string.
        nick = TextUtils.isEmpty(nick) ? "" : nick;
        sex = TextUtils.isEmpty(sex) ? "" : sex;
        birthday = TextUtils.isEmpty(birthday) ? "" : birthday;
        String params = new RapiParams.ParamsBuilder()
                .addString("nick", nick)
                .addString("sex", sex)
                .addString("birthday", birthday).build();
        UserInfoManager manager = UserInfoManager.getInstance();
        // Rejects the call with "-1" if the params builder produced an empty string, before any
        // request is sent.
        if (TextUtils.isEmpty(params)) {
            Logger.e("parameter can't be Null.");
            callback.onUserInfoFailed("-1", "parameter info can't be Null");
            return;
        }
        // The fields are stored as a single kvMap string under the basic_info namespace.
        // StoreUserInfoCallback receives the UserInfoManager singleton along with the caller's
        // callback.
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeUserInfos")
                .setAPIVersion("1.0")
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", params)
                .setPversion("1.0.0")
                .build();
        RKRapiClient.getInstance().sendRequest(request, new StoreUserInfoCallback(manager, callback));
    }

    /**
     * Reads back the same basic_info namespace that storeUserInfo writes. The result goes through
     * GetUserInfoCallback together with the UserInfoManager singleton.
     */
    private static void getUserInfo(@NonNull IUserInfoResultCallback callback) {
        UserInfoManager manager = UserInfoManager.getInstance();
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getUserInfos")
                .setAPIVersion("1.0")
                .addStringParams("namespace", "basic_info")
                .setPversion("1.0.0")
                .build();
        RKRapiClient.getInstance().sendRequest(request, new GetUserInfoCallback(manager, callback));
    }

    public static void thirdPartyLogin(@NonNull ThirdLoginBean thirdLoginBean, @NonNull ILoginResultCallback callback) {
        Logger.d("Start to login.");
        // An invalid bean is rejected with "ACCOUNT_FAILED" before any network call is made.
        if (thirdLoginBean.invalid()) {
            callback.onLoginFailed("ACCOUNT_FAILED", "The params is invalid.");
            return;
        }

        // Posts a password-type grant to the bind endpoint, carrying the device IMEI and the
        // bean's key, user id, token, timestamp and signature. The bean is also passed to
        // LoginHttpCallback.
        BaseRequest request = HttpRequest.newRequest();
        ((BodyRequest) request.bodyRequest(ConfigLocator.getAppConfig().getAccountServiceUrl() + "/thirdCompany/bind.do"))
                .addBody("grant_type", "password")
                .addBody("client_type", 1)
                .addBody("device_id", SystemUtils.getIMEI())
                .addBody("client_id", XBase.getAppKey())
                .addBody("access_key", thirdLoginBean.getAccessKey())
                .addBody("company_user_id", thirdLoginBean.getCompanyUserId())
                .addBody("token", thirdLoginBean.getToken())
                .addBody("timestamp", thirdLoginBean.getTimestamp())
                .addBody("sign", thirdLoginBean.getSign())
                .prepare()
                .enqueue(new LoginHttpCallback(callback, thirdLoginBean));
    }

    /**
     * 账户登出
     *
     * @param callback 登出结果回调
     */
    public static void logout(@NonNull ILogoutResultCallback callback) {
        Logger.d("Start to logout the account.");

        // The token must be read before the next two lines run, because they clear the stored
        // credentials and release the library.
        String sessionId = RKAccountManager.getInstance().getAccessToken();
        LocalDataManager.getInstance().clearUserCredentials();
        XBase.release();

        // With no token, local state has still been cleared, but no revoke request is sent and the
        // callback is not invoked.
        if (TextUtils.isEmpty(sessionId)) {
            Logger.w("The session is empty.");
            // TODO callBack which response
            return;
        }

        // Asks the account service to revoke the token that was read before the local state was
        // cleared. LogoutHttpCallback reports the result.
        BaseRequest request = HttpRequest.newRequest();
        ((BodyRequest) request.bodyRequest(ConfigLocator.getAppConfig().getAccountServiceUrl() + "/oauth/revoke.do"))
                .addBody("client_id", "YOUR_CLIENT_ID")
                .addBody("client_secret", "YOUR_CLIENT_SECRET")
                .addBody("token", sessionId)
                .prepare()
                .enqueue(new LogoutHttpCallback(callback));

    }

    /**
     * 注册
     *
     * @param phoneNum 手机号
     * @param password 密码
     * @param scode    安全锁
     */
    private static void register(@NonNull String phoneNum,
                                 @NonNull String password,
                                 @NonNull String scode,
                                 @NonNull IRegisterResultCallback callback) {

        Logger.i("do register");
        // The checks run in the order phone number, password, scode, and only the first empty
        // field is reported, each with code "-1". The password is sent as given, without hashing.
        if (TextUtils.isEmpty(phoneNum)) {
            Logger.w("given phoneNum is invalid");
            callback.onRegisterFailed("-1", "The userName is empty.");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Logger.w("given password is invalid");
            callback.onRegisterFailed("-1", "The password is empty.");
            return;
        }
        if (TextUtils.isEmpty(scode)) {
            Logger.w("given scode is invalid");
            callback.onRegisterFailed("-1", "The scode is empty.");
            return;
        }
        if (callback == null) {
            Logger.e("given callback is invalid");
            return;
        }

        // The registration body fixes the identity as user and carries a millisecond timestamp as
        // a string.
        byte[] requestData = RegisterReqPBWrap.RegisterReqPB
                .newBuilder()
                .setIdentity(RegisterReqPBWrap.RegisterReqPB.Identity.user)
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNum)
                .setPasswd(password)
                .setScode(scode)
                .build()
                .toByteArray();
        BaseRequest request = HttpRequest.newRequest();
        ((BodyRequest) request.bodyRequest(ConfigLocator.getAppConfig().getRegisterUrl()))
                .setBodyBytes(requestData)
                .build()
                .prepare()
                .enqueue(new RegisterHttpCallback(callback));
    }

    /**
     * 检查安全锁
     *
     * @param scode    验证码
     * @param phoneNum 要验证的手机号
     */
    private static void checkScode(@NonNull String scode,
                                   @NonNull String phoneNum,
                                   @NonNull ICheckScodeResultCallback callback) {
        Logger.i("checkScode is called");
        // Either field being empty gives the same "-1" failure, so the caller cannot tell which
        // one was missing.
        if (TextUtils.isEmpty(scode) || TextUtils.isEmpty(phoneNum)) {
            Logger.w("given phoneNum or scode is invalid");
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }
        if (callback == null) {
            Logger.e("given callback is null");
            return;
        }

        // The same scode protobuf and URL as getScode are used, but the request type is chkScode
        // and the code itself is included.
        byte[] requestData = ScodeReqPBWrap.ScodeReqPB.newBuilder()
                .setReqType(ScodeReqPBWrap.ScodeReqPB.ReqType.chkScode)
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNum)
                .setScode(scode)
                .build()
                .toByteArray();
        BaseRequest request = HttpRequest.newRequest();
        ((BodyRequest) request.bodyRequest(ConfigLocator.getAppConfig().getScodeUrl()))
                .setBodyBytes(requestData)
                .build()
                .prepare()
                .enqueue(new ScodeCheckCallback(callback));
    }

    /**
     * 重置账户密码
     *
     * @param phoneNum    手机号
     * @param newPassword 新密码
     * @param scode       安全锁
     */
    private static void resetPassword(@NonNull String phoneNum,
                                      @NonNull String newPassword,
                                      @NonNull String scode,
                                      @NonNull IResetPasswordResultCallback callback) {
        Logger.i("do reset password");
        // The checks run in the order phone, scode, new password. Each failure reports the same
        // code and message.
        if (TextUtils.isEmpty(phoneNum)) {
            Logger.e("given phone number is invalid");
            callback.onResetPasswordFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }
        if (TextUtils.isEmpty(scode)) {
            Logger.e("given scode is invalid");
            callback.onResetPasswordFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            Logger.e("given new password is invalid");
            callback.onResetPasswordFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }
        if (callback == null) {
            Logger.e("given callback is null");
            return;
        }
        // The new password goes into the protobuf unhashed, next to the phone number and scode.
        byte[] requestData = RpwReqPBWrap.RpwReqPB.newBuilder()
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNum)
                .setScode(scode)
                .setPasswd(newPassword)
                .build()
                .toByteArray();
        BaseRequest request = HttpRequest.newRequest();
        // This default is kept whenever the environment matches none of the cases. Matching is
        // exact and case-sensitive, so "sandbox" falls back to the default while "sandBox" selects
        // the sandbox host. If getAppEnv returns null, the string switch throws
        // NullPointerException.
        String resetPasswordUrl = "https://account.service.example/resetpw.do";
        switch (ConfigLocator.getAppConfig().getAppEnv()) {
            case "daily":
                resetPasswordUrl = "https://account.service.daily.example:30001/resetpw.do";
                break;
            case "sandBox":
                resetPasswordUrl = "https://account.service.sandbox.example:30001/resetpw.do";
                break;
            case "release":
                resetPasswordUrl = "https://account.service.example/resetpw.do";
                break;
        }
        // Logs the URL that was chosen so the environment actually used can be checked.
        Logger.d("get current reset password request url: " + resetPasswordUrl);
        ((BodyRequest) request.bodyRequest(resetPasswordUrl)).setBodyBytes(requestData)
                .build()
                .prepare()
                .enqueue(new ResetPasswordHttpCallback(callback));
    }

}
