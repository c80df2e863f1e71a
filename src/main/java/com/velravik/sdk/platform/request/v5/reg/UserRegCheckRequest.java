/*
 * Holds a UserRegCheck call: the same four strings as UserForgetPwdCheckRequest plus regionCode,
 * all stored unchecked.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserRegCheckRequest extends BaseRequest {
    public String userName;
    public String password;
    public String verifyCode;
    public String phoneCode;
    public String regionCode;

    /**
     * Five String parameters in a row mean a swapped pair still compiles, so callers must follow
     * this exact order.
     */
    public UserRegCheckRequest(int requestId, String userName, String password, String verifyCode, String phoneCode, String regionCode) {
        super("UserRegCheck", requestId);
        this.userName = userName;
        this.password = password;
        this.verifyCode = verifyCode;
        this.phoneCode = phoneCode;
        this.regionCode = regionCode;
    }
}
