package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

/** Asks the platform to send a registration code to a new account. */
public interface ISendVerifyCodeModel extends IBaseModel {
    Observable<UserRegResult> sendVerifyCode(String account, String phoneCode, String regionCode, String coreCode);
}
