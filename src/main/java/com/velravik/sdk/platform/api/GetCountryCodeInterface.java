/*
 * Declares a single Retrofit call that posts a country code request to the V5 client endpoint and
 * returns an rx Observable of the response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("platform-api.example")
public interface GetCountryCodeInterface {
    /**
     * The query string is fixed text, and the method has no query or path parameter.
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<CountryCodeResponse> getCountryCode(@Body CountryCodeRequest args);
}
