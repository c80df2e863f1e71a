package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call: logging an account in with its password. */
public class UserLoginRequest extends BaseRequest {
    public String userName;
    public String password;

    public UserLoginRequest(int requestId, String userName, String password) {
        super("UserLogin", requestId);
        this.userName = userName;
        this.password = password;
    }
}
