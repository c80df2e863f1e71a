/*
 * Wraps a list of CountryCode that the constructor sets once and a getter reads.
 */
package com.velravik.sdk.platform.result.countrycode;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import java.util.List;

/** What the service call hands its caller. */
public class CountryCodeResult {
    private List<CountryCode> countryCodes;

    /**
     * Stores the list as given, null included and without a copy, so later changes to it show
     * here.
     */
    public CountryCodeResult(List<CountryCode> countryCodes) {
        this.countryCodes = countryCodes;
    }

    public List<CountryCode> getCountryCodes() {
        return countryCodes;
    }
}
