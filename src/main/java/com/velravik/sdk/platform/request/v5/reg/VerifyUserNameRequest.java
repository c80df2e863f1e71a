/*
 * Holds a VerifyUserName call; the VerifyType value sits between phoneCode and verifyCode, in both
 * the fields and the parameters.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.user.VerifyType;

/** Body of a platform request; cmd names the call. */
public class VerifyUserNameRequest extends BaseRequest {
    public String userName;
    public String phoneCode;
    public VerifyType verifyType;
    public String verifyCode;

    /**
     * userName, phoneCode and verifyCode are all Strings, so swapping two compiles; only
     * verifyType is guarded by its type.
     */
    public VerifyUserNameRequest(int requestId, String userName, String phoneCode, VerifyType verifyType, String verifyCode) {
        super("VerifyUserName", requestId);
        this.userName = userName;
        this.phoneCode = phoneCode;
        this.verifyType = verifyType;
        this.verifyCode = verifyCode;
    }
}
