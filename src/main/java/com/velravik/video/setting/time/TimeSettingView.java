package com.velravik.video.setting.time;

import com.velravik.video.base.mvp.IBaseView;

/** The device's clock: its time in seconds and its time zone. */
public interface TimeSettingView extends IBaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onGetTime(long timeS);

    void onGetTimeZone(String timeZone);

    void onSetTimeSucc();
}
