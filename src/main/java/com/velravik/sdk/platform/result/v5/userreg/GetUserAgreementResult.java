/*
 * Carries the agreement info that AccountService.getUserAgreement read for a language.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.entity.v5.AgreementInfo;

/** What the service call hands its caller. */
public class GetUserAgreementResult {
    /**
     * The response's object as given; it may be null.
     */
    private AgreementInfo agreementInfo;

    public GetUserAgreementResult(AgreementInfo agreementInfo) {
        this.agreementInfo = agreementInfo;
    }

    public AgreementInfo getAgreementInfo() {
        return agreementInfo;
    }
}
