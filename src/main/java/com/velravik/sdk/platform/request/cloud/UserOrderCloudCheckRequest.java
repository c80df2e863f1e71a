package com.velravik.sdk.platform.request.cloud;

/** Body type named only by the SDK's Retrofit interfaces. */
public class UserOrderCloudCheckRequest {
}
