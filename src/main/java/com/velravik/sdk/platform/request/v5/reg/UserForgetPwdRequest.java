/*
 * Holds a UserForgetPwd call: userName and phoneCode strings plus a UserType value, each stored as
 * passed.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

/** Body of a platform request; cmd names the call. */
public class UserForgetPwdRequest extends BaseRequest {
    public String userName;
    public UserType userType;
    public String phoneCode;

    /**
     * The command name is fixed; callers choose only requestId and the three values, none of which
     * is checked here.
     */
    public UserForgetPwdRequest(int requestId, String userName, UserType userType, String phoneCode) {
        super("UserForgetPwd", requestId);
        this.userName = userName;
        this.userType = userType;
        this.phoneCode = phoneCode;
    }
}
