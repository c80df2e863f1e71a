/*
 * Adds one AgreementInfo to BaseResponse, the same type UserAgreementCheckResponse carries,
 * without its flag.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;

/** Platform answer. */
public class GetUserAgreementResponse extends BaseResponse {
    /**
     * Stays null until assigned.
     */
    private AgreementInfo agreementInfo;

    public AgreementInfo getAgreementInfo() {
        return agreementInfo;
    }
}
