package com.velravik.sdk.platform.response.location;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetCurrentCountryCodeResponse {
}
