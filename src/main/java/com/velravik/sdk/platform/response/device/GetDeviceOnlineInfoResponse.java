package com.velravik.sdk.platform.response.device;

/** Body type named only by the SDK's Retrofit interfaces. */
public class GetDeviceOnlineInfoResponse {
}
