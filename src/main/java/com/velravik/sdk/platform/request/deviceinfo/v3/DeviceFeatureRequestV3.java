package com.velravik.sdk.platform.request.deviceinfo.v3;

/** Body type named only by the SDK's Retrofit interfaces. */
public class DeviceFeatureRequestV3 {
}
