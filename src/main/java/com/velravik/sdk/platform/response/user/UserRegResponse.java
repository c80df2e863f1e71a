package com.velravik.sdk.platform.response.user;

/** Body type named only by the SDK's Retrofit interfaces. */
public class UserRegResponse {
}
