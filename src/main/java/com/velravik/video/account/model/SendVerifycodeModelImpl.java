/*
 * Starts registration by sending the account, phone code, region code and coreCode to the
 * platform's register call through the v5 AccountServiceInterface client.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;

import rx.Observable;

public class SendVerifycodeModelImpl extends BaseService implements ISendVerifyCodeModel {

    @Override
    public Observable<UserRegResult> sendVerifyCode(String account, String phoneCode, String regionCode, String coreCode) {
        // The request id is fixed at 1 and the result is empty, so only success or an error
        // reaches the subscriber.
        return checked(RetrofitFactory.create(AccountServiceInterface.class)
                .register(new UserRegRequest(1, account, phoneCode, regionCode, coreCode)))
                .map(response -> new UserRegResult());
    }
}
