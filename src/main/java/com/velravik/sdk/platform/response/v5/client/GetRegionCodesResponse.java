package com.velravik.sdk.platform.response.v5.client;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetRegionCodesResponse {
}
