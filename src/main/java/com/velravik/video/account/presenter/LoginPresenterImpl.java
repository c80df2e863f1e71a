package com.velravik.video.account.presenter;

import android.text.TextUtils;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.util.PatternMatchUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Login: the typed account must be an email address or a phone number and the password must not
 * be empty; the account then becomes the SDK's current one. Results reach the view as "SUCCESS"
 * or as the message to show, with an error code.
 */
public class LoginPresenterImpl {
    /** Codes of a refused login, as the platform numbers them. */
    public static final int ERROR_ACCOUNT_ILLEGAL = 2102;
    public static final int ERROR_PWD_EMPTY = 1100;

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
        AccountService.saveAccount(null, account, password, account, true, 1);
        view.hideloading();
        view.notifyloginResult("SUCCESS", 0);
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
