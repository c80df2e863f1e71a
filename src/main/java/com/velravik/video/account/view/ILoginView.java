/*
 * Callbacks for the login screen: the default country code, the login result, the loading
 * indicator, the country code and flag, and the illegal-input layout.
 */
package com.velravik.video.account.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.base.mvp.IBaseView;

public interface ILoginView extends IBaseView{
    void noyifyCurrentCountryCode(CountryCode countryCode);

    void notifyloginResult(String msg, int status);

    void hideIllegalLayout();

    void showloading();

    void hideloading();

    void showCountryCode();

    void showCountryFlag();

    void hideCountry();
}
