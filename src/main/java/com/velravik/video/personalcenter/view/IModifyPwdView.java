package com.velravik.video.personalcenter.view;

import com.velravik.video.base.mvp.IBaseView;

/** Changing the password: "SUCCESS" or the message to show. */
public interface IModifyPwdView extends IBaseView {
    void notifyModifyPwdState(String state);
}
