package com.velravik.sdk.platform.request.iotdevice;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetDevicePanoramaRequest {
}
