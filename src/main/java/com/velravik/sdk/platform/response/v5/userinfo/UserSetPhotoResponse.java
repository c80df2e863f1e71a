package com.velravik.sdk.platform.response.v5.userinfo;

/** Body type named only by the SDK's Retrofit interfaces. */
public class UserSetPhotoResponse {
}
