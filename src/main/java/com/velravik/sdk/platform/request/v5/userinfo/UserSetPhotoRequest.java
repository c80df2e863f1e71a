package com.velravik.sdk.platform.request.v5.userinfo;

/** Body type named only by the SDK's Retrofit interfaces. */
public class UserSetPhotoRequest {
}
