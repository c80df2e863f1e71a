package com.velravik.sdk.platform.request.v5.ephone;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetPhonePutInfoRequest {
}
