package com.velravik.sdk.platform.request.v5.reg;

/** Body type named only by the SDK's Retrofit interfaces. */
public class UserForgetPwdRequest {
}
