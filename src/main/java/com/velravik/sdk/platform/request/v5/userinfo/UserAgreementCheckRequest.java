package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserAgreementCheckRequest extends BaseRequest {
    public String lang;

    public UserAgreementCheckRequest(int requestId, String lang) {
        super("UserAgreementCheck", requestId);
        this.lang = lang;
    }
}
