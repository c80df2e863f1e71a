package com.velravik.sdk.platform.request.deviceinfo.v4;

/** Body type named only by the SDK's Retrofit interfaces. */
public class DeviceFeatureRequestV4 {
}
