package com.velravik.sdk.platform.response.cloud;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetDeviceServersResponse {
}
