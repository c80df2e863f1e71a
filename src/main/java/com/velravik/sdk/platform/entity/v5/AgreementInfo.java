/*
 * Serializable read-only set of three agreement links and a version string; with no constructor or
 * setters, every getter returns null until the fields are set by reflection or deserialization.
 */
package com.velravik.sdk.platform.entity.v5;

import java.io.Serializable;

/** User agreement texts and their version. */
public class AgreementInfo implements Serializable {
    private String agreementUrl;
    private String agreementPrivacyUrl;
    private String agreementTermUrl;
    private String agreementVer;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getAgreementPrivacyUrl() {
        return agreementPrivacyUrl;
    }

    public String getAgreementTermUrl() {
        return agreementTermUrl;
    }

    public String getAgreementVer() {
        return agreementVer;
    }
}
