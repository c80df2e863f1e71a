package com.velravik.video.personalcenter.view;

import com.velravik.video.base.mvp.IBaseView;

/** Changing the nickname: "SUCCESS" or the message to show. */
public interface ISetAliasView extends IBaseView {
    void notifySetAliasState(String state);
}
