package com.velravik.video.personalcenter.view.setportrait;

import com.velravik.video.base.mvp.IBaseView;

/** Changing the portrait: "SUCCESS" or the message to show. */
public interface ISetPortraitView extends IBaseView {
    void notifySetPortraitState(String state);
}
