package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/** Body of a platform request; cmd names the call: the public info of the named accounts. */
public class UserInfosRequest extends BaseRequest {
    public List<String> userNames;

    public UserInfosRequest(int requestId, List<String> userNames) {
        super("UserInfos", requestId);
        this.userNames = userNames;
    }
}
