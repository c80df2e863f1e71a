package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class AcceptUserAgreementRequest extends BaseRequest {
    public String lang;
    public boolean accept;

    public AcceptUserAgreementRequest(int requestId, String lang, boolean accept) {
        super("AcceptUserAgreement", requestId);
        this.lang = lang;
        this.accept = accept;
    }
}
