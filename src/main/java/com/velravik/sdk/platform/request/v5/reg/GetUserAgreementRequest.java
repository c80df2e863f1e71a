package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class GetUserAgreementRequest extends BaseRequest {
    public String lang;

    public GetUserAgreementRequest(int requestId, String lang) {
        super("GetUserAgreement", requestId);
        this.lang = lang;
    }
}
