/*
 * Changes the cached user's password on the platform. On success, the account is saved again with
 * the new password and the user's other cached fields. An empty password is refused locally with a
 * resource string, and no request is sent. The view receives "SUCCESS" or an error text from
 * message.
 */
package com.velravik.video.personalcenter.presenter.modifypwd;

import android.text.TextUtils;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.request.v5.userinfo.UserEditRequest;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.personalcenter.view.IModifyPwdView;

import rx.android.schedulers.AndroidSchedulers;

/** Changes the current account's password; the account keeps the new one. */
public class ModifyPwdPresenterImpl extends BaseService {
    private IModifyPwdView view;

    public ModifyPwdPresenterImpl(IModifyPwdView view) {
        this.view = view;
    }

    public void modifyPwd(final String newPassword) {
        // Only null or empty input is stopped here; any non-empty value goes to the platform.
        if (TextUtils.isEmpty(newPassword)) {
            view.notifyModifyPwdState(VelravikApplication.getContext().getString(R.string.pwd_length_error));
            return;
        }
        // The user is read once, before the request. Its stored password is sent as the old one,
        // and its other fields are reused after success. getUser() is used without a null check.
        final User user = UserCache.getCache().getUser();
        checked(RetrofitFactory.create(AccountServiceInterface.class)
                .modifyPassword(new UserEditRequest(1, user.getPassword(), newPassword)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // This runs on the main thread only after a successful response, so a failed
                    // change leaves the saved password as it was.
                    AccountService.saveAccount(user.getToken(), user.getAccountName(), newPassword,
                            user.getUserId(), user.isLogin(), user.getIs_perfect());
                    view.notifyModifyPwdState("SUCCESS");
                }, throwable -> view.notifyModifyPwdState(message(throwable)));
    }

    /**
     * Prefers the platform's error description. String.valueOf turns an absent exception message
     * into the text "null" instead of passing null to the view.
     */
    static String message(Throwable throwable) {
        return throwable instanceof PlatformApiError
                ? ((PlatformApiError) throwable).getErrorDescription() : String.valueOf(throwable.getMessage());
    }
}
