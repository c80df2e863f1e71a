/*
 * Holds the last fetched agreement info and an accepted flag in a process-wide singleton so that
 * screens can share them. The presenter stores the info after each agreement check.
 */
package com.velravik.video.agreement;

import com.velravik.sdk.platform.entity.v5.AgreementInfo;

public class AgreementCache {

    /**
     * False until a caller sets it.
     */
    private boolean mAcceptAgreementInfo;
    private AgreementInfo mAgreementInfo;
    private static volatile AgreementCache mInstance;

    public static AgreementCache getInstance(){
        if (mInstance == null) {
            synchronized (AgreementCache.class) {
                if (mInstance == null) {
                    mInstance = new AgreementCache();
                }
            }
        }
        return  mInstance;
    }

    private AgreementCache(){

    }

    public AgreementInfo getAgreementInfo() {
        return mAgreementInfo;
    }

    public boolean isAcceptAgreement() {
        return mAcceptAgreementInfo;
    }

    public void setAcceptAgreementInfo(boolean acceptAgreementInfo) {
        mAcceptAgreementInfo = acceptAgreementInfo;
    }

    public void setAgreementInfo(AgreementInfo agreementInfo) {
        this.mAgreementInfo = agreementInfo;
    }

}
