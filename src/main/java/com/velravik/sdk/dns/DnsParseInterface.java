/*
 * Retrofit service posting a DNS resolution request to a full caller-given URL, returned either as
 * a Call or as an RxJava Observable; the annotation tags its API version.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.http.annotation.ApiVersion;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
public interface DnsParseInterface {

    @POST
    Call<DnsParseResponse> parseDns(@Url String url, @Body DnsParseRequest request);

    @POST
    Observable<DnsParseResponse> rxParseDns(@Url String url, @Body DnsParseRequest request);
}
