/*
 * Declares Retrofit POST endpoints for login and account linking. These cover third-party binding
 * and unbinding, email or phone checks, verification and binding, password verification, switching
 * the bound account by code, access token production, developer account lookup, device record
 * listing and deletion, and complaints. The calls are spread over the oauth, user and client
 * paths, and on each shared path the request body type separates the operations. Every method
 * returns a Call typed to its own response class, and nothing is sent until that Call is executed
 * or enqueued.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneVerifyRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeveloperAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.PlugConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ProduceAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UnbindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserHasThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

/**
 * Four methods carry the literal 0.notoken as the token query value instead of leaving it empty:
 * login, accComplaint, getDevloperAcc and produceAccestoken. Moving a method between these two
 * groups changes the token text it sends. The interface uses the shared CMS host with no port
 * annotation, the same as the message and push interfaces.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface ThirdAccInterface {

    //第三方平台绑定请求接口
    @POST("/v5/oauth?client_id=%1s&token=")
    Call<BindThirdAccountResponse> bindThirdAccount(@Body BindThirdAccountRequest request);

    /**
     * 第三方平台关联邮箱或手机接口
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Call<ConnectEmailOrPhoneResponse> connectEmailorPhone(@Body ConnectEmailOrPhoneRequest request);

    //账号投诉接口
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Call<AccountComplaintResponse> accComplaint(@Body AccountComplaintRequest request);

    //获取开发者账号接口
    @POST("/v5/oauth?client_id=%1s&token=0.notoken")
    Call<GetDeveloperAccResponse> getDevloperAcc(@Body GetDeveloperAccRequest request);

    //获取所有uid接口
    @POST("/v5/user?client_id=%1s&token=")
    Call<GetAllDeviceRecordResponse> getAllDeviceRecord(@Body GetAllDeviceRecordRequest request);
    //删除uid接口
    @POST("/v5/user?client_id=%1s&token=")
    Call<DeleteDeviceRecordResponse> deleteDeviceRecord(@Body DeleteDeviceRecordRequest request);

    //APP登陆接口
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Call<UserLoginResponse> login(@Body UserLoginRequest request);


    //邮箱或手机验证接口
    @POST("/v5/oauth?client_id=%1s&token=")
    Call<EmailOrPhoneVerifyResponse> verifyEmailorPhone(@Body EmailOrPhoneVerifyRequest request);

    //第三方平台绑定请求检测接口
    @POST("/v5/oauth?client_id=%1s&token=")
    Call<UserHasThirdAccountResponse> userHasThirdAcc(@Body UserHasThirdAccountRequest request);


    //邮箱或手机检测接口
    @POST("/v5/oauth?client_id=%1s&token=")
    Call<EmailOrPhoneCheckResponse> checkEmailorPhone(@Body EmailOrPhoneCheckRequest request);

    //获取切换账号的验证码
    @POST("/v5/user?client_id=%1s&token=")
    Call<UserChangeBindAccResponse> getChangeBindAccCheckCode(@Body UserChangeBindAccRequest request);

    //校验切换账号的验证码
    @POST("/v5/user?client_id=%1s&token=")
    Call<UserChangeBindAccCheckResponse> verifyChangeBindAccCheckCode(@Body UserChangeBindAccCheckRequest request);

    //验证用户密码接口
    @POST("/v5/user?client_id=%1s&token=")
    Call<VerifyUserPassResponse> verifyUserPass(@Body VerifyUserPassRequset request);

    //生成访问令牌接口
    @POST("/v5/oauth?client_id=%1s&token=0.notoken")
    Call<ProduceAccessTokenResponse> produceAccestoken(@Body ProduceAccessTokenRequest request);


    //绑定邮箱或手机接口
    @POST("/v5/oauth?client_id=%1s&token=")
    Call<BindEmailOrPhoneResponse> bindEmailorPhone(@Body BindEmailOrPhoneRequest request);


    //插件关联邮箱或手机接口
    @POST("/v5/oauth?client_id=%1s&token=")
    Call<PlugConnectEmailOrPhoneResponse> connectPlugEmialOrPhone(@Body PlugConnectEmailOrPhoneRequest request);

    //解绑第三方平台账号接口
    @POST("/v5/oauth?client_id=%1s&token=")
    Call<UnbindThirdAccountResponse> unbindThirdAccount(@Body UnbindThirdAccountRequest request);

}
