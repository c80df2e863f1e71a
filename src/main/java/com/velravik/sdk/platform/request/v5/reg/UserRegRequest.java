/*
 * Holds a UserReg call with four strings; unlike UserRegCheckRequest it has no password or
 * verifyCode, and it adds coreCode.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserRegRequest extends BaseRequest {
    public String userName;
    public String phoneCode;
    public String regionCode;
    public String coreCode;

    /**
     * Arguments are stored as given, in constructor order; a misordered String compiles silently.
     */
    public UserRegRequest(int requestId, String userName, String phoneCode, String regionCode, String coreCode) {
        super("UserReg", requestId);
        this.userName = userName;
        this.phoneCode = phoneCode;
        this.regionCode = regionCode;
        this.coreCode = coreCode;
    }
}
