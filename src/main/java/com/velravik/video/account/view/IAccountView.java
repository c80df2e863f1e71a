package com.velravik.video.account.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.base.mvp.IBaseView;

/**
 * A screen where an account is typed to get a verification code: the country selector, the
 * illegal-account hint and the result of sending the code.
 */
public interface IAccountView extends IBaseView {
    void showCountryCode();

    void hideCountry();

    void showCountryFlag();

    void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType);

    void hideIllegalLayout();

    void sendVerifycodeResult(String result, int errorCode);

    void showSendVerifycodeProgressBar();

    void hideSendVerifycodeProgressBar();

    void noyifyCurrentCountryCode(CountryCode countryCode);
}
