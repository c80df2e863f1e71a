package com.velravik.sdk.platform.response.v5.deviceinfo;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetProductConfigResponse {
}
