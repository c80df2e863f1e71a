/*
 * Sends the new password, with the account and the checked code, to one of two platform checks. A
 * reset goes to the forget-password check; anything else goes to the registration check, which
 * also carries the region code. An empty password is refused before any request, with
 * ERROR_PWD_EMPTY.
 */
package com.velravik.video.account.presenter;

import android.text.TextUtils;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.activity.ForgotPasswordActivity;
import com.velravik.video.account.view.ISetPasswordView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The last step of registration or password recovery: sends the account, the checked code and
 * the new password to the platform. The result reaches the view as "SUCCESS" or the platform's
 * message with its code.
 */
public class SetPasswordPresenterImpl extends BaseService {
    private ISetPasswordView view;

    public SetPasswordPresenterImpl(ISetPasswordView view) {
        this.view = view;
    }

    /** verifyType is ForgotPasswordActivity.USER_FIND_PWD_VERIFY for a reset, anything else registers. */
    public void createAccount(String account, String password, String verifyCode, CountryCode countryCode,
                              int verifyType) {
        // TextUtils.isEmpty treats null and "" alike, and both stop here with nothing sent.
        if (TextUtils.isEmpty(password)) {
            view.notifyCreateAccountResult(VelravikApplication.getContext().getString(R.string.pwd_length_error),
                    LoginPresenterImpl.ERROR_PWD_EMPTY);
            return;
        }
        // A null countryCode sends null phone and region codes instead of failing.
        String phoneCode = countryCode == null ? null : countryCode.getPhoneCode();
        Observable<?> answer;
        // Only an exact match with USER_FIND_PWD_VERIFY resets; every other value, unknown ones
        // included, goes to registration.
        if (verifyType == ForgotPasswordActivity.USER_FIND_PWD_VERIFY) {
            answer = checked(RetrofitFactory.create(AccountServiceInterface.class)
                    .checkForgetPassword(new UserForgetPwdCheckRequest(1, account, password, verifyCode, phoneCode)));
        } else {
            answer = checked(RetrofitFactory.create(AccountServiceInterface.class)
                    .checkUserReg(new UserRegCheckRequest(1, account, password, verifyCode, phoneCode,
                            countryCode == null ? null : countryCode.getRegionCode())));
        }
        // Both requests share one result path on the main thread. Success gives "SUCCESS" with 0,
        // a PlatformApiError gives its description and platform code, and any other failure gives
        // the network error text with ERROR_NETWORK.
        answer.observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.notifyCreateAccountResult("SUCCESS", 0);
                    }
                }, throwable -> {
                    // Each branch checks view for null, so a presenter built with a null view
                    // drops the result.
                    if (throwable instanceof PlatformApiError && view != null) {
                        view.notifyCreateAccountResult(((PlatformApiError) throwable).getErrorDescription(),
                                ((PlatformApiError) throwable).getPlatformErrorCode());
                    } else if (view != null) {
                        view.notifyCreateAccountResult(VelravikApplication.getContext().getString(R.string.network_error_camera),
                                LoginPresenterImpl.ERROR_NETWORK);
                    }
                });
    }
}
