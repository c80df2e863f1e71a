/*
 * Declares Retrofit calls for location data on the V3 user endpoint: the current country code, a
 * location lookup and the list of supported countries. Each call posts its request object and
 * returns an rx Observable of the matching response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.location.GetCurrentCountryCodeRequest;
import com.velravik.sdk.platform.request.location.GetLocationRequest;
import com.velravik.sdk.platform.request.location.GetSupportCountryRequest;
import com.velravik.sdk.platform.response.location.GetCurrentCountryCodeResponse;
import com.velravik.sdk.platform.response.location.GetLocationResponse;
import com.velravik.sdk.platform.response.location.GetSupportCountryResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

// 这些是国家服务的接口
@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("platform-api.example")
public interface LocationServiceInterface {

    /**
     * This is the same path the other V3 interfaces use, so only the request body separates these
     * calls from the family, device and message calls.
     */
    @POST("/apiv3/user")
    Observable<GetCurrentCountryCodeResponse> getCurrentCountryCode(@Body GetCurrentCountryCodeRequest request);

    @POST("/apiv3/user")
    Observable<GetLocationResponse> getLocation(@Body GetLocationRequest request);

    @POST("/apiv3/user")
    Observable<GetSupportCountryResponse> getSupportCountryCode(@Body GetSupportCountryRequest request);
}
