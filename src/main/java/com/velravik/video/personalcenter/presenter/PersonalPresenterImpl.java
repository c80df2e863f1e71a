/*
 * Requests one account's user info and hands its nickname and photo URL to the view. A loading
 * indicator is shown before the request and hidden on either outcome. An error only hides the
 * indicator and leaves the view's data unchanged.
 */
package com.velravik.video.personalcenter.presenter;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfoRequest;
import com.velravik.video.personalcenter.view.IPersonalView;

import rx.android.schedulers.AndroidSchedulers;

/** Loads the account's nickname and portrait from the platform. */
public class PersonalPresenterImpl extends BaseService {
    private IPersonalView view;

    /**
     * The view must be non-null, because every callback uses it without a check.
     */
    public PersonalPresenterImpl(IPersonalView view) {
        this.view = view;
    }

    public void getUserInfo(String accountName) {
        view.showloading();
        checked(RetrofitFactory.create(AccountServiceInterface.class)
                .getUserInfo(new UserInfoRequest(1, accountName)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideloading();
                    view.notifyGetUserInfoState(response.likeName, response.photoUrl);
                }, throwable -> view.hideloading());
    }
}
