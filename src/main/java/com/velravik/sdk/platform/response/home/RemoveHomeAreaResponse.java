package com.velravik.sdk.platform.response.home;

/** Body type named only by the SDK's Retrofit interfaces. */
public class RemoveHomeAreaResponse {
}
