package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer: the session token of the logged-in account, which later calls carry. */
public class UserLoginResponse extends BaseResponse {
    public String token;
    public String userId;
    public int isPerfect;
}
