package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.userinfo.AcceptUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserAgreementCheckRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserEditRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfosRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetSignRequest;
import com.velravik.sdk.platform.request.v5.userlogin.AppDidUpdateRequest;
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.userinfo.AcceptUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetSignResponse;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户系列接口
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface AccountServiceInterface {
    /**
     * 注册
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserRegResponse> register(@Body UserRegRequest request);

    /**
     * 登陆
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserLoginResponse> login(@Body UserLoginRequest request);

    /**
     * 登出接口
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest request);

    /**
     * 更新客户端did
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<BaseResponse> updateAppDid(@Body AppDidUpdateRequest request);

    /**
     * 修改密码
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserEditResponse> modifyPassword(@Body UserEditRequest request);

    /**
     * 忘记密码
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest request);

    /**
     * 忘记密码验证
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest request);

    /**
     * 注册阶段的验证码验证
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<VerifyUserNameResponse> checkVerifyCode(@Body VerifyUserNameRequest request);

    /**
     * 检查用户名是否有效
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserRegCheckResponse> checkUserReg(@Body UserRegCheckRequest request);

    /**
     * 获取注册协议url
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<GetUserAgreementResponse> getUserAgreement(@Body GetUserAgreementRequest request);

    /**
     * 获取用户信息
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserInfoResponse> getUserInfo(@Body UserInfoRequest request);

    /**
     * 获取用户信息
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserInfosResponse> getUserInfos(@Body UserInfosRequest request);

    /**
     * 设置用户的签名
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest request);

    /**
     * 设置用户昵称
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest request);

    /**
     * 设置用户的头像
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest request);

    /**
     * 通知服务器用户同意某个协议
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<AcceptUserAgreementResponse> acceptUserAgreement(@Body AcceptUserAgreementRequest request);

    /**
     * 检查当前是否同意了某个协议
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserAgreementCheckResponse> userAgreementCheck(@Body UserAgreementCheckRequest request);

    /**
     * 获取常用设备记录
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetAllDeviceRecordResponse> getAllDeviceRecord(@Body GetAllDeviceRecordRequest request);

    /**
     * 删除常用设备
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<DeleteDeviceRecordResponse> deleteDeviceRecord(@Body DeleteDeviceRecordRequest request);

    /**
     * 修改常用设备名
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<EditDeviceRecordNameResponse> editDeviceRecordName(@Body EditDeviceRecordNameRequest request);

    /**
     * 第三方登录与设备用户绑定
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<SetDeviceLockResponse> setDeviceLock(@Body SetDeviceLockRequest request);

    /**
     * 第三方登录绑定设备查询
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetDeviceLockResponse> getDeviceLock(@Body GetDeviceLockRequest request);

    /**
     * 常用设备验证
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<CommonDeviceRecordCheckResponse> checkCommonDevice(@Body CommonDeviceRecordCheckRequest request);

    /**
     * 向常用设备发送消息
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<CommonDeviceRecordResponse> sendMsgToCommonDevice(@Body CommonDeviceRecordRequest request);

    /**
     * 刷新访问令牌
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<RefreshAccessTokenResponse> refreshAccessToken(@Body RefreshAccessTokenRequest request);
}
