package com.velravik.sdk.platform.request.user;

/** Body type named only by the SDK's Retrofit interfaces. */
public class UserSetSignRequest {
}
