package com.velravik.sdk.platform.request.v5.thirdlogin;

/** Body type named only by the SDK's Retrofit interfaces. */
public class UserHasThirdAccountRequest {
}
