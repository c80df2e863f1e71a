/*
 * Holds the four strings of a UserForgetPwdCheck call, each stored unchecked as given, so null or
 * empty values pass through unchanged.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserForgetPwdCheckRequest extends BaseRequest {
    public String userName;
    public String password;
    public String verifyCode;
    public String phoneCode;

    /**
     * All four are Strings, so swapping two arguments still compiles; keep the order userName,
     * password, verifyCode, phoneCode.
     */
    public UserForgetPwdCheckRequest(int requestId, String userName, String password, String verifyCode, String phoneCode) {
        super("UserForgetPwdCheck", requestId);
        this.userName = userName;
        this.password = password;
        this.verifyCode = verifyCode;
        this.phoneCode = phoneCode;
    }
}
