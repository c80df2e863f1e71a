package com.velravik.sdk.platform.result.v5.userreg;

/** What the service call hands its caller; the caller reads nothing of it. */
public class UserForgetPwdResult {
}
