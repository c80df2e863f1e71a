package com.velravik.video.setting.time.devicetime;

import com.velravik.video.base.mvp.IBaseView;

/** Picks the device's date and time; month counts from 0. */
public interface DeviceTimeView extends IBaseView {
    void onGetDate(int year, int month, int day);

    void onGetTime(int hour, int minute);
}
