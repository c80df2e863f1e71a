/*
 * Builds and sends the two password requests. A change for a signed-in user goes through the RAPI
 * client as an API call with old and new password parameters. A reset by phone number,
 * verification code and new password is encoded as a protobuf message and posted as raw bytes over
 * HTTP to an endpoint chosen by environment. Replies arrive asynchronously in
 * ChangePasswordResponseCallback and ResetPasswordHttpCallback.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.protobuf.RpwReqPBWrap.RpwReqPB;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IChangePasswordResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IResetPasswordResultCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;

/**
 * 用户修改或者重置密码的相关辅助类
 */

final class PasswordRequestHelper {

    private PasswordRequestHelper() {
    }

    /**
     * 修改用户密码
     *
     * @param oldPassword   旧密码
     * @param newPassword   新密码
     * @param callback      结果回调
     */
    private static void changePassword(final String userName, String oldPassword, String newPassword,
                                       final IChangePasswordResultCallback callback) {
        // Only the user name is checked; an empty one fails at once with code "-1", and both
        // passwords are sent exactly as given.
        if (TextUtils.isEmpty(userName)) {
            Logger.e("User info can't be Null.");
            callback.onChangePasswordFailed("-1", "User info can't be Null");
            return;
        }

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.chPW")
                .setAPIVersion("1.0")
                .addStringParams("oldPW", oldPassword)
                .addStringParams("newPW", newPassword)
                .setPversion("1.0.0")
                .build();
        // The new password travels with the response callback so it can be saved locally once the
        // server accepts the change.
        RKRapiClient.getInstance().sendRequest(request, new ChangePasswordResponseCallback(callback, newPassword));
    }

    /**
     * 发起重置密码请求
     *
     * @param phoneNumber       手机号
     * @param newPassword       新密码
     * @param scode             验证码
     * @param callback          结果回调
     */
    private static void resetPassword(String phoneNumber, String newPassword, String scode,
                                      IResetPasswordResultCallback callback) {
        Logger.i("do reset password");

        // The checks run in the order phone number, verification code, new password; the first
        // empty one ends the call with code "-1" and no request is sent.
        if (TextUtils.isEmpty(phoneNumber)) {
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

        // The timestamp is the current epoch time in milliseconds, written as a decimal string.
        RpwReqPB resetPasswordReq = RpwReqPB.newBuilder()
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNumber)
                .setScode(scode)
                .setPasswd(newPassword)
                .build();

        byte[] data = resetPasswordReq.toByteArray();

        BaseRequest request = HttpRequest.getRequest();

        ConfigLocator.getAppConfig();
        String appEnv = EnvConfig.getAppEnv();
        // The release endpoint is the starting value, so an environment name matching none of the
        // cases below keeps it; the release case only sets the same value again.
        String RESET_URL = "https://account.service.example/resetpw.do";
        switch (appEnv) {
            case "release":
                RESET_URL = "https://account.service.example/resetpw.do";
                break;
            case "sandBox":
                RESET_URL = "https://account.sandbox.example:30001/resetpw.do";
                break;
            case "daily":
                RESET_URL = "https://account.daily.example:30001/resetpw.do";
                break;
            default:
                break;
        }
        // The serialized protobuf becomes the body; the request is cast to BodyRequest to set it,
        // and the queued call hands the reply to ResetPasswordHttpCallback.
        Logger.d("get current reset password request url: " + RESET_URL);
        ((BodyRequest) request.url(RESET_URL))
                .setBodyBytes(data)
                .build()
                .newCall()
                .enqueue(new ResetPasswordHttpCallback(callback));
    }

}
