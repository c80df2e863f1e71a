package com.velravik.sdk.platform.request.countrycode;

/** Body type named only by the SDK's Retrofit interfaces. */
public class CountryCodeRequest {
}
