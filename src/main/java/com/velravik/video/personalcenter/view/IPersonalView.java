package com.velravik.video.personalcenter.view;

import com.velravik.video.base.mvp.IBaseView;

/** The personal centre: the account's nickname and portrait. */
public interface IPersonalView extends IBaseView {
    void notifyGetUserInfoState(String nickName, String portrait);

    void showloading();

    void hideloading();
}
