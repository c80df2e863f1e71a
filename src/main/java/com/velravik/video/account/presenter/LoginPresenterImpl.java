package com.velravik.video.account.presenter;

import android.text.TextUtils;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.util.PatternMatchUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Login: the typed account must be an email address or a phone number and the password must not
 * be empty; the platform then logs it in, and the account with the session token it gives becomes
 * the SDK's current one and gets its push installed. Results reach the view as "SUCCESS" or as the
 * message to show (the platform's, for a refusal), with an error code.
 */
public class LoginPresenterImpl extends BaseService {
    /** Codes of a refused login, as the platform numbers them. */
    public static final int ERROR_ACCOUNT_ILLEGAL = 2102;
    public static final int ERROR_PWD_EMPTY = 1100;
    public static final int ERROR_NETWORK = -1;

    private ILoginView view;
    private ObtainCountryModelImpl obtainCountryModel = new ObtainCountryModelImpl();

    public LoginPresenterImpl(ILoginView view) {
        this.view = view;
    }

    public void login(String account, String password) {
        if (TextUtils.isEmpty(account)
                || !(PatternMatchUtil.isEmailAddress(account) || PatternMatchUtil.isNumber(account))) {
            view.notifyloginResult(VelravikApplication.getContext().getString(R.string.acc_illegal),
                    ERROR_ACCOUNT_ILLEGAL);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.notifyloginResult(VelravikApplication.getContext().getString(R.string.pwd_length_error),
                    ERROR_PWD_EMPTY);
            return;
        }
        view.showloading();
        checked(RetrofitFactory.create(AccountServiceInterface.class).login(new UserLoginRequest(1, account, password)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AccountService.saveAccount(response.token, account, password, response.userId, true,
                            response.isPerfect);
                    PushUtils.installPush(VelravikApplication.getContext(), "", true);
                    view.hideloading();
                    view.notifyloginResult("SUCCESS", 0);
                }, throwable -> {
                    view.hideloading();
                    if (throwable instanceof PlatformApiError) {
                        view.notifyloginResult(((PlatformApiError) throwable).getErrorDescription(),
                                ((PlatformApiError) throwable).getPlatformErrorCode());
                    } else {
                        view.notifyloginResult(VelravikApplication.getContext().getString(R.string.network_error_camera),
                                ERROR_NETWORK);
                    }
                });
    }

    /** Reports the countries the platform flags as the phone's own; errors are ignored. */
    public void getCurrentCountryCode() {
        obtainCountryModel.obtainCountryCodelist()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult countryCodeResult) {
                        for (int i = 0; i < countryCodeResult.getCountryCodes().size(); i++) {
                            if (countryCodeResult.getCountryCodes().get(i).isDefault() && view != null) {
                                view.noyifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /** Phone numbers show the country selector, anything else hides it. */
    public void verifyAccountType(String username) {
        view.hideIllegalLayout();
        if (!TextUtils.isEmpty(username) && PatternMatchUtil.isNumber(username)) {
            view.showCountryCode();
            view.showCountryFlag();
        } else {
            view.hideCountry();
        }
    }
}
