package com.velravik.video.agreement.view;

import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.video.base.mvp.IBaseView;

/** A screen that shows the user agreement and reports whether it was accepted. */
public interface IAgreementView extends IBaseView {
    void onGetAgreementInfoSuccess(AgreementInfo info);

    void onGetAgreementInfoFailed();

    /** needConfirm is true when the user has not accepted the current agreement yet. */
    void onNeedConfirmAgreement(boolean needConfirm, AgreementInfo info);

    void onAcceptAgreement();

    void onRejectAgreement();
}
