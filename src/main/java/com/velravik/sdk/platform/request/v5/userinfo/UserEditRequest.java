package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserEditRequest extends BaseRequest {
    public String oldPassword;
    public String newPassword;

    public UserEditRequest(int requestId, String oldPassword, String newPassword) {
        super("UserEdit", requestId);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
