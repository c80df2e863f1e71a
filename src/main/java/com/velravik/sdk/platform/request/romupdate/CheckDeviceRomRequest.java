package com.velravik.sdk.platform.request.romupdate;

/** Body type named only by the SDK's Retrofit interfaces. */
public class CheckDeviceRomRequest {
}
