/*
 * Wraps the CountryCode list of the answer; it is null until assigned, and the getter returns that
 * same list, not a copy.
 */
package com.velravik.sdk.platform.response.countrycode;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;

import java.util.List;

/** Platform answer: the countries it serves. */
public class CountryCodeResponse extends BaseResponse {
    public List<CountryCode> countryCodes;

    public List<CountryCode> getCountryCodes() {
        return countryCodes;
    }
}
