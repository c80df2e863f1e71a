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

import t.s.a;
import t.s.o_2;

import u.g_2;

/**
 * 此接口是有关于用户账号模块的提供的服务 如登录函数,注册函数等
 */
@Host("video-cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface AccountServiceInterface {
    /**
     * Interface fields are implicitly public static final, so this one value is the path of every
     * call below, and editing it moves them all together. Unlike the v5 paths, it has no %1s
     * placeholder.
     */
    String path = "/apiv3/user";

    /**
     * Every method here uses this same path, and so does DeviceInfoInterfaceV3, so the path alone
     * never tells these calls apart. Only the request type differs.
     */
    @o_2(path)
    g_2<UserForgetPwdCheckResponse> checkForgetPassword(@a UserForgetPwdCheckRequest request);

    @o_2(path)
    g_2<UserRegCheckResponse> checkRegister(@a UserRegCheckRequest request);

    @o_2(path)
    g_2<VerifyUserNameResponse> checkVerificationCode(@a VerifyUserNameRequest request);

    @o_2(path)
    g_2<UserForgetPwdResponse> forgetPassword(@a UserForgetPwdRequest request);

    @o_2(path)
    g_2<UserInfoResponse> getUserInfo(@a UserInfoRequest request);

    /**
     * 注册获得验证码
     */
    @o_2(path)
    g_2<UserRegV2Response> registerGetVerificationCode(@a UserRegV2Request request);

    @o_2(path)
    g_2<UserAuthResponse> login(@a UserAuthRequest request);

    @o_2(path)
    g_2<UserLogoutResponse> logout(@a UserLogoutRequest request);

    @o_2(path)
    g_2<UserEditResponse> modifyPassword(@a UserEditRequest request);

    /**
     * register and registerGetVerificationCode take different request types (UserRegRequest and
     * UserRegV2Request) but reach the same path.
     */
    @o_2(path)
    g_2<UserRegResponse> register(@a UserRegRequest request);

    /**
     * checkRegisterV2 shares its path with checkRegister, so choosing between them means choosing
     * the request type, not the endpoint.
     */
    @o_2(path)
    g_2<UserRegCheckV2Response> checkRegisterV2(@a UserRegCheckV2Request request);

    @o_2(path)
    g_2<UserSetLikeNameResponse> setAccountAlias(@a UserSetLikeNameRequest request);

    @o_2(path)
    g_2<UserSetPhotoResponse> setAccountPortrait(@a UserSetPhotoRequest request);

    @o_2(path)
    g_2<UserSetSignResponse> setAccountSign(@a UserSetSignRequest request);
}
