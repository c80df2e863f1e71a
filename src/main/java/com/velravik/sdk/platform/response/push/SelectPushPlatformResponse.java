package com.velravik.sdk.platform.response.push;

/** Body type named only by the SDK's Retrofit interfaces. */
public class SelectPushPlatformResponse {
}
