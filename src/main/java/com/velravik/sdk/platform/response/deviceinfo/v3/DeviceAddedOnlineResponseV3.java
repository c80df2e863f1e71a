package com.velravik.sdk.platform.response.deviceinfo.v3;

/** Body type named only by the SDK's Retrofit interfaces. */
public class DeviceAddedOnlineResponseV3 {
}
