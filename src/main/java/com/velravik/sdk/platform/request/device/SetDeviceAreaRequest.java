package com.velravik.sdk.platform.request.device;

/** Body type named only by the SDK's Retrofit interfaces. */
public class SetDeviceAreaRequest {
}
