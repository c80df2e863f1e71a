/*
 * Asks the country model for the platform's country list and passes it to the picker on the main
 * thread, substituting an empty list when the request fails, so the view hears back whether the
 * request works or fails.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.ISelectCountryView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/** Loads the country list for the picker; a failure leaves the list empty. */
public class SelectCountryPresenterImpl {
    private ISelectCountryView view;
    /**
     * One model per presenter, reused by every load.
     */
    private ObtainCountryModelImpl obtainCountryModel = new ObtainCountryModelImpl();

    public SelectCountryPresenterImpl(ISelectCountryView view) {
        this.view = view;
    }

    /**
     * Each call starts a new request; nothing cancels an earlier one.
     */
    public void getCountryCodeList() {
        obtainCountryModel.obtainCountryCodelist()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult countryCodeResult) {
                        // The view check guards the callback, which arrives after the request
                        // finishes.
                        if (view != null) {
                            view.showCountryCodeList(countryCodeResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An empty list still ends the picker's loading.
                        if (view != null) {
                            view.showCountryCodeList(new CountryCodeResult(new ArrayList<CountryCode>()));
                        }
                    }
                });
    }
}
