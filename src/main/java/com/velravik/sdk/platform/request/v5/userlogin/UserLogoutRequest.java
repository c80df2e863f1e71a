package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserLogoutRequest extends BaseRequest {

    public UserLogoutRequest(int requestId) {
        super("UserLogout", requestId);
    }
}
