/*
 * Carries AccountService.userAgreementCheck's answer: whether the account accepted the agreement,
 * and the agreement info the platform sent with it.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.entity.v5.AgreementInfo;

/** What the service call hands its caller. */
public class UserAgreementCheckResult {
    private boolean acceptAgreement;
    /**
     * As the platform sent it; it may be null.
     */
    private AgreementInfo agreementInfo;

    public UserAgreementCheckResult(boolean acceptAgreement, AgreementInfo agreementInfo) {
        this.acceptAgreement = acceptAgreement;
        this.agreementInfo = agreementInfo;
    }

    public boolean getAcceptAgreement() {
        return acceptAgreement;
    }

    public AgreementInfo getAgreementInfo() {
        return agreementInfo;
    }
}
