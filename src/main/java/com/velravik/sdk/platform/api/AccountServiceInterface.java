/*
 * Declares the account operations as Retrofit endpoints. Each method sends its request object as
 * the POST body to one shared path and returns an RxJava Observable typed to the matching response
 * class. Every method targets the same URL, so the path alone never tells one operation from
 * another; that has to travel in the request. The interface holds no state and needs no call order
 * of its own.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.user.UserAuthRequest;
import com.velravik.sdk.platform.request.user.UserEditRequest;
import com.velravik.sdk.platform.request.user.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.user.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.user.UserInfoRequest;
import com.velravik.sdk.platform.request.user.UserLogoutRequest;
import com.velravik.sdk.platform.request.user.UserRegCheckRequest;
import com.velravik.sdk.platform.request.user.UserRegCheckV2Request;
import com.velravik.sdk.platform.request.user.UserRegRequest;
import com.velravik.sdk.platform.request.user.UserRegV2Request;
import com.velravik.sdk.platform.request.user.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.user.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.user.UserSetSignRequest;
import com.velravik.sdk.platform.request.user.VerifyUserNameRequest;
import com.velravik.sdk.platform.response.user.UserAuthResponse;
import com.velravik.sdk.platform.response.user.UserEditResponse;
import com.velravik.sdk.platform.response.user.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.user.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.user.UserInfoResponse;
import com.velravik.sdk.platform.response.user.UserLogoutResponse;
import com.velravik.sdk.platform.response.user.UserRegCheckResponse;
import com.velravik.sdk.platform.response.user.UserRegCheckV2Response;
import com.velravik.sdk.platform.response.user.UserRegResponse;
import com.velravik.sdk.platform.response.user.UserRegV2Response;
import com.velravik.sdk.platform.response.user.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.user.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.user.UserSetSignResponse;
import com.velravik.sdk.platform.response.user.VerifyUserNameResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 此接口是有关于用户账号模块的提供的服务 如登录函数,注册函数等
 */
@Host("video-cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface AccountServiceInterface {
    String path = "/apiv3/user";

    /**
     * The Observable emits the parsed response body; HTTP and conversion failures come through
     * onError, not as exceptions thrown from this call.
     */
    @POST(path)
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest request);

    @POST(path)
    Observable<UserRegCheckResponse> checkRegister(@Body UserRegCheckRequest request);

    @POST(path)
    Observable<VerifyUserNameResponse> checkVerificationCode(@Body VerifyUserNameRequest request);

    @POST(path)
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest request);

    @POST(path)
    Observable<UserInfoResponse> getUserInfo(@Body UserInfoRequest request);

    /**
     * 注册获得验证码
     */
    @POST(path)
    Observable<UserRegV2Response> registerGetVerificationCode(@Body UserRegV2Request request);

    /**
     * Nothing here keeps the UserAuthResponse; later calls carry only what their own request
     * objects and the client setup put on the wire.
     */
    @POST(path)
    Observable<UserAuthResponse> login(@Body UserAuthRequest request);

    @POST(path)
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest request);

    @POST(path)
    Observable<UserEditResponse> modifyPassword(@Body UserEditRequest request);

    @POST(path)
    Observable<UserRegResponse> register(@Body UserRegRequest request);

    /**
     * Shares the path with checkRegister, so choosing between them rests only on which request
     * class the caller builds.
     */
    @POST(path)
    Observable<UserRegCheckV2Response> checkRegisterV2(@Body UserRegCheckV2Request request);

    @POST(path)
    Observable<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest request);

    @POST(path)
    Observable<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest request);

    @POST(path)
    Observable<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest request);
}
