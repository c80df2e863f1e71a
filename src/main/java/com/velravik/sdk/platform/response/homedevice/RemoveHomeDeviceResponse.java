package com.velravik.sdk.platform.response.homedevice;

/** Body type named only by the SDK's Retrofit interfaces. */
public class RemoveHomeDeviceResponse {
}
