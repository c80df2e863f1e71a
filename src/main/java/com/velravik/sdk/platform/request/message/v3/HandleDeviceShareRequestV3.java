package com.velravik.sdk.platform.request.message.v3;

/** Body type named only by the SDK's Retrofit interfaces. */
public class HandleDeviceShareRequestV3 {
}
