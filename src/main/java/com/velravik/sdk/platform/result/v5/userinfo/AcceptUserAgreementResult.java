package com.velravik.sdk.platform.result.v5.userinfo;

/** What the service call hands its caller. */
public class AcceptUserAgreementResult {
    private boolean accept;

    public AcceptUserAgreementResult(boolean accept) {
        this.accept = accept;
    }

    public boolean isAccept() {
        return accept;
    }
}
