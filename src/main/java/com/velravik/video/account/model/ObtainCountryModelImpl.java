/*
 * Reads the platform's country code list through GetCountryCodeInterface and wraps it in a
 * CountryCodeResult.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.GetCountryCodeInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;

import java.util.ArrayList;

import rx.Observable;

/** The countries the platform serves, with the phone's own one flagged as default. */
public class ObtainCountryModelImpl extends BaseService {

    public Observable<CountryCodeResult> obtainCountryCodelist() {
        // The request id is fixed at 1; a null list from the response becomes an empty ArrayList,
        // so the result never holds null from this path.
        return checked(RetrofitFactory.create(GetCountryCodeInterface.class)
                .getCountryCode(new CountryCodeRequest(1)))
                .map(response -> new CountryCodeResult(response.getCountryCodes() != null
                        ? response.getCountryCodes() : new ArrayList<CountryCode>()));
    }
}
