package com.velravik.sdk.platform.response.countrycode;

/** Body type named only by the SDK's Retrofit interfaces. */
public class CountryCodeResponse {
}
