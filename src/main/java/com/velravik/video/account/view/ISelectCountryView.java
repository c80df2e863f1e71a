package com.velravik.video.account.view;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.base.mvp.IBaseView;

/** The country picker: shows the list the platform serves. */
public interface ISelectCountryView extends IBaseView {
    void showCountryCodeList(CountryCodeResult countryCodeResult);
}
