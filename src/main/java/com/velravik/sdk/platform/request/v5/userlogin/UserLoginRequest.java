package com.velravik.sdk.platform.request.v5.userlogin;

/** Body type named only by the SDK's Retrofit interfaces. */
public class UserLoginRequest {
}
