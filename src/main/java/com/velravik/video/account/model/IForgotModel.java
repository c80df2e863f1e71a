package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

/** Asks the platform to send a code for resetting the password of an account. */
public interface IForgotModel extends IBaseModel {
    Observable<UserForgetPwdResult> sendForgotPwdCode(String account, UserType userType, String phoneCode);
}
