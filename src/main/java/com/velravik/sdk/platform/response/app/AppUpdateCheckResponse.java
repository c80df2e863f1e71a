package com.velravik.sdk.platform.response.app;

/** Body type named only by the SDK's Retrofit interfaces. */
public class AppUpdateCheckResponse {
}
