package com.velravik.sdk.platform.response.v5.ephone;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetPhonePutInfoResponse {
}
