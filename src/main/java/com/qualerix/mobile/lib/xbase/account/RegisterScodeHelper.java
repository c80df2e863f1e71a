/*
 * Builds the sign-up requests: fetching a verification code for a phone number, checking a
 * received code, and registering with phone number, password and code. Each one validates its
 * inputs and, when one is empty, reports failure with code "-1" through the given callback without
 * sending anything. Otherwise it encodes a protobuf message with protocol version "1.0.0" and a
 * millisecond timestamp and posts its bytes over HTTP. Registration goes to
 * EnvConfig.getRegisterUrl and both code requests go to EnvConfig.getScodeUrl, where a request
 * type tells them apart. Each reply is handled asynchronously by its own HTTP callback class.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.protobuf.RegisterReqPBWrap.RegisterReqPB;
import com.qualerix.mobile.lib.base.protobuf.ScodeReqPBWrap.ScodeReqPB;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.ICheckScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IGetScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRegisterResultCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;

/**
 * 注册、验证码等操作辅助类
 */

final class RegisterScodeHelper {
    private RegisterScodeHelper() {
    }

    /**
     * 发起注册请求
     *
     * @param phoneNumber 用户的手机号
     * @param password    用户设置的密码
     * @param scode       Account返回的验证码
     * @param callback    注册结果回调响应
     */
    private static void register(final String phoneNumber, final String password, final String scode,
                                 final IRegisterResultCallback callback) {
        Logger.i("do register");
        // The checks run in the order phone number, password, verification code, and the first
        // empty one is named in the message; for example, an empty password gives "-1" with "The
        // password is empty."
        if (TextUtils.isEmpty(phoneNumber)) {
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

        // The identity is fixed to user, and the timestamp is the current epoch time in
        // milliseconds as a decimal string.
        RegisterReqPB registerReq = RegisterReqPB.newBuilder()
                .setIdentity(RegisterReqPB.Identity.user)
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNumber)
                .setPasswd(password)
                .setScode(scode)
                .build();

        byte[] data = registerReq.toByteArray();

        // A fresh request is taken on each call and cast to BodyRequest so the protobuf bytes can
        // be set as the body.
        BaseRequest request = HttpRequest.getRequest();
        ConfigLocator.getAppConfig();
        ((BodyRequest) request.url(EnvConfig.getRegisterUrl()))
                .setBodyBytes(data)
                .build()
                .newCall()
                .enqueue(new RegisterHttpCallback(callback));
    }

    /**
     * 发起验证验证码请求
     *
     * @param scode    用户收到的验证码
     * @param phoneNum 用户输入/获取的手机号
     * @param callback 验证码验证结果响应回调
     */
    private static void checkScode(String scode, String phoneNum, final ICheckScodeResultCallback callback) {
        Logger.i("checkScode is called scode=" + scode);
        // An empty code and an empty phone number give the same failure, without saying which
        // field was missing.
        if (TextUtils.isEmpty(scode) || TextUtils.isEmpty(phoneNum)) {
            Logger.w("given phoneNum or scode is invalid");
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }

        if (callback == null) {
            Logger.e("given callback is null");
            return;
        }

        // The chkScode request type marks this as a check, and the message carries both the phone
        // number and the code.
        ScodeReqPB checkScodeReq = ScodeReqPB.newBuilder()
                .setReqType(ScodeReqPB.ReqType.chkScode)
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNum)
                .setScode(scode)
                .build();
        byte[] data = checkScodeReq.toByteArray();

        BaseRequest request = HttpRequest.getRequest();
        ConfigLocator.getAppConfig();
        ((BodyRequest) request.url(EnvConfig.getScodeUrl()))
                .setBodyBytes(data)
                .build()
                .newCall()
                .enqueue(new ScodeCheckCallback(callback));
    }

    /**
     * 发起获取验证码请求
     *
     * @param phoneNumber 用户输入的手机号
     * @param callback    结果回调响应
     */
    private static void getScode(String phoneNumber, final IGetScodeResultCallback callback) {
        Logger.i("do get scode phoneNum=" + phoneNumber);
        // Only the phone number is needed to ask for a code.
        if (TextUtils.isEmpty(phoneNumber)) {
            Logger.w("given phone number is invalid");
            callback.onGetScodeFailed("-1", "phoneNum is required");
            return;
        }

        if (callback == null) {
            Logger.e("given callback is null");
            return;
        }

        // Same message type as the check, but with the getScode type and no code field set; the
        // reply goes to ScodeHttpCallback rather than ScodeCheckCallback.
        ScodeReqPB getScodeReq = ScodeReqPB.newBuilder()
                .setReqType(ScodeReqPB.ReqType.getScode)
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNumber)
                .build();

        byte[] data = getScodeReq.toByteArray();

        BaseRequest request = HttpRequest.getRequest();
        ConfigLocator.getAppConfig();
        ((BodyRequest) request.url(EnvConfig.getScodeUrl()))
                .setBodyBytes(data)
                .build()
                .newCall()
                .enqueue(new ScodeHttpCallback(callback));
    }

}
