package com.velravik.sdk.platform.response.iotdevice;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetDevicePanoramaResponse {
}
