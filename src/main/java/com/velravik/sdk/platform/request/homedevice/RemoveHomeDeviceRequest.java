package com.velravik.sdk.platform.request.homedevice;

/** Body type named only by the SDK's Retrofit interfaces. */
public class RemoveHomeDeviceRequest {
}
