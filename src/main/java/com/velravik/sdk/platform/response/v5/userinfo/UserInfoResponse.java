package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer: the account's nickname and portrait. */
public class UserInfoResponse extends BaseResponse {
    public String likeName;
    public String photoUrl;
}
