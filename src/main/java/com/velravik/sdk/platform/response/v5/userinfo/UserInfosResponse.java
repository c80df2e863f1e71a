package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/** Platform answer: the asked accounts it knows; an account it does not know is left out. */
public class UserInfosResponse extends BaseResponse {
    public List<UserInfo> userInfos;

    /** One account's public info. */
    public static class UserInfo {
        public String userName;
        public String userId;
        public String likeName;
    }
}
