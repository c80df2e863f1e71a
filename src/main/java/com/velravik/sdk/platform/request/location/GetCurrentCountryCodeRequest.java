package com.velravik.sdk.platform.request.location;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetCurrentCountryCodeRequest {
}
