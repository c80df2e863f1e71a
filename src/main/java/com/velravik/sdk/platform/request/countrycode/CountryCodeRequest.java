package com.velravik.sdk.platform.request.countrycode;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class CountryCodeRequest extends BaseRequest {

    public CountryCodeRequest(int requestId) {
        super("CountryCode", requestId);
    }
}
