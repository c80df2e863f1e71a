/*
 * Sends the forgot-password code request for an account, a user type and a phone code through the
 * v5 AccountServiceInterface client.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;

import rx.Observable;

public class ForgotModelImpl extends BaseService implements IForgotModel {

    @Override
    public Observable<UserForgetPwdResult> sendForgotPwdCode(String account, UserType userType, String phoneCode) {
        // The request id is fixed at 1 and the result is an empty object, so subscribers learn
        // only whether the call went through.
        return checked(RetrofitFactory.create(AccountServiceInterface.class)
                .forgetPassword(new UserForgetPwdRequest(1, account, userType, phoneCode)))
                .map(response -> new UserForgetPwdResult());
    }
}
