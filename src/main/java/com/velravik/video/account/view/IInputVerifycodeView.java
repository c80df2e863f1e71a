/*
 * Callbacks for the verification-code screen: the check result, the resend state, and hiding the
 * illegal-input layout.
 */
package com.velravik.video.account.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IInputVerifycodeView extends IBaseView{
    void notifyCheckVerifyCodeResult(String msg, int status);

    void hideIllegalLayout();

    void notifyResendVerifyCodeState(int status);
}
