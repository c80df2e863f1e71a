package com.velravik.sdk.platform.share;

/** Body type named only by the SDK's Retrofit interfaces. */
public class UserDeviceShareRequest {
}
