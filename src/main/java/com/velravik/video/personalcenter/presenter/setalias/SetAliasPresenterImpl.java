/*
 * Sends a new nickname for the account and reports the outcome on the main thread. The view gets
 * "SUCCESS" for a delivered response, otherwise the platform's error description. For other errors
 * it gets the exception message through String.valueOf, which gives "null" when the message is
 * absent. The alias is sent unchecked, so empty input reaches the platform.
 */
package com.velravik.video.personalcenter.presenter.setalias;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetLikeNameRequest;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.personalcenter.view.ISetAliasView;

import rx.android.schedulers.AndroidSchedulers;

/** Changes the account's nickname. */
public class SetAliasPresenterImpl extends BaseService {
    private ISetAliasView view;

    public SetAliasPresenterImpl(ISetAliasView view) {
        this.view = view;
    }

    public void setAlias(String alias) {
        checked(RetrofitFactory.create(AccountServiceInterface.class)
                .setAccountAlias(new UserSetLikeNameRequest(1, alias)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.notifySetAliasState("SUCCESS"),
                        throwable -> view.notifySetAliasState(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription()
                                : String.valueOf(throwable.getMessage())));
    }
}
