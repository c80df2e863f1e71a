/*
 * Adds an acceptAgreement flag and an AgreementInfo to BaseResponse, each read through a getter.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;

/** Platform answer. */
public class UserAgreementCheckResponse extends BaseResponse {
    /**
     * Defaults to false, so an unset flag reads the same as false.
     */
    private boolean acceptAgreement;
    /**
     * Stays null until assigned.
     */
    private AgreementInfo agreementInfo;

    public boolean isAcceptAgreement() {
        return acceptAgreement;
    }

    public AgreementInfo getAgreementInfo() {
        return agreementInfo;
    }
}
