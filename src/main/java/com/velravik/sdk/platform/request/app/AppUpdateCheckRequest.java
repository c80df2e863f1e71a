package com.velravik.sdk.platform.request.app;

/** Body type named only by the SDK's Retrofit interfaces. */
public class AppUpdateCheckRequest {
}
