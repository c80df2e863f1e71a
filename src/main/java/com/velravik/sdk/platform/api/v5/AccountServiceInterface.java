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

import t.s.a;
import t.s.o_2;

import u.g_2;

/**
 * 用户系列接口
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface AccountServiceInterface {
    /**
     * 注册
     */
    @o_2("/v5/user?client_id=%1s&token=0.notoken")
    g_2<UserRegResponse> register(@a UserRegRequest request);

    /**
     * 登陆
     */
    @o_2("/v5/user?client_id=%1s&token=0.notoken")
    g_2<UserLoginResponse> login(@a UserLoginRequest request);

    /**
     * 登出接口
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<UserLogoutResponse> logout(@a UserLogoutRequest request);

    /**
     * 更新客户端did
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<BaseResponse> updateAppDid(@a AppDidUpdateRequest request);

    /**
     * 修改密码
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<UserEditResponse> modifyPassword(@a UserEditRequest request);

    /**
     * 忘记密码
     */
    @o_2("/v5/user?client_id=%1s&token=0.notoken")
    g_2<UserForgetPwdResponse> forgetPassword(@a UserForgetPwdRequest request);

    /**
     * 忘记密码验证
     */
    @o_2("/v5/user?client_id=%1s&token=0.notoken")
    g_2<UserForgetPwdCheckResponse> checkForgetPassword(@a UserForgetPwdCheckRequest request);

    /**
     * 注册阶段的验证码验证
     */
    @o_2("/v5/user?client_id=%1s&token=0.notoken")
    g_2<VerifyUserNameResponse> checkVerifyCode(@a VerifyUserNameRequest request);

    /**
     * 检查用户名是否有效
     */
    @o_2("/v5/user?client_id=%1s&token=0.notoken")
    g_2<UserRegCheckResponse> checkUserReg(@a UserRegCheckRequest request);

    /**
     * 获取注册协议url
     */
    @o_2("/v5/user?client_id=%1s&token=0.notoken")
    g_2<GetUserAgreementResponse> getUserAgreement(@a GetUserAgreementRequest request);

    /**
     * 获取用户信息
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<UserInfoResponse> getUserInfo(@a UserInfoRequest request);

    /**
     * 获取用户信息
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<UserInfosResponse> getUserInfos(@a UserInfosRequest request);

    /**
     * 设置用户的签名
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<UserSetSignResponse> setAccountSign(@a UserSetSignRequest request);

    /**
     * 设置用户昵称
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<UserSetLikeNameResponse> setAccountAlias(@a UserSetLikeNameRequest request);

    /**
     * 设置用户的头像
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<UserSetPhotoResponse> setAccountPortrait(@a UserSetPhotoRequest request);

    /**
     * 通知服务器用户同意某个协议
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<AcceptUserAgreementResponse> acceptUserAgreement(@a AcceptUserAgreementRequest request);

    /**
     * 检查当前是否同意了某个协议
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<UserAgreementCheckResponse> userAgreementCheck(@a UserAgreementCheckRequest request);

    /**
     * 获取常用设备记录
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<GetAllDeviceRecordResponse> getAllDeviceRecord(@a GetAllDeviceRecordRequest request);

    /**
     * 删除常用设备
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<DeleteDeviceRecordResponse> deleteDeviceRecord(@a DeleteDeviceRecordRequest request);

    /**
     * 修改常用设备名
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<EditDeviceRecordNameResponse> editDeviceRecordName(@a EditDeviceRecordNameRequest request);

    /**
     * 第三方登录与设备用户绑定
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<SetDeviceLockResponse> setDeviceLock(@a SetDeviceLockRequest request);

    /**
     * 第三方登录绑定设备查询
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<GetDeviceLockResponse> getDeviceLock(@a GetDeviceLockRequest request);

    /**
     * 常用设备验证
     */
    @o_2("/v5/user?client_id=%1s&token=0.notoken")
    g_2<CommonDeviceRecordCheckResponse> checkCommonDevice(@a CommonDeviceRecordCheckRequest request);

    /**
     * 向常用设备发送消息
     */
    @o_2("/v5/user?client_id=%1s&token=0.notoken")
    g_2<CommonDeviceRecordResponse> sendMsgToCommonDevice(@a CommonDeviceRecordRequest request);

    /**
     * 刷新访问令牌
     */
    @o_2("/v5/user?client_id=%1s&token=")
    g_2<RefreshAccessTokenResponse> refreshAccessToken(@a RefreshAccessTokenRequest request);
}
