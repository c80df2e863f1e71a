package com.velravik.video.setting.init;

import com.velravik.video.base.mvp.IBaseView;

/** Restart, reset and SD formatting of a device. */
public interface InitDeviceView extends IBaseView {
    void showLoading();

    void hideLoading();

    void showError(String error);

    void onResetSucc();

    void onFormatSDSucc();

    void onRestartSucc();
}
