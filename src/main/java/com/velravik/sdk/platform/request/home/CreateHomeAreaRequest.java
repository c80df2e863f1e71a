package com.velravik.sdk.platform.request.home;

/** Body type named only by the SDK's Retrofit interfaces. */
public class CreateHomeAreaRequest {
}
