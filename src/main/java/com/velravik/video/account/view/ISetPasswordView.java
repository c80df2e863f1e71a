/*
 * Callbacks reporting the create-account result and hiding the illegal-input layout.
 */
package com.velravik.video.account.view;

import com.velravik.video.base.mvp.IBaseView;

public interface ISetPasswordView extends IBaseView{
    void notifyCreateAccountResult(String msg, int status);

    void hideIllegalLayout();
}
