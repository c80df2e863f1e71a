package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserInfoRequest extends BaseRequest {
    public String accountName;

    public UserInfoRequest(int requestId, String accountName) {
        super("UserInfo", requestId);
        this.accountName = accountName;
    }
}
