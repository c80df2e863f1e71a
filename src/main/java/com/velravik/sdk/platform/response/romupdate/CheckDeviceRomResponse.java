package com.velravik.sdk.platform.response.romupdate;

/** Body type named only by the SDK's Retrofit interfaces. */
public class CheckDeviceRomResponse {
}
