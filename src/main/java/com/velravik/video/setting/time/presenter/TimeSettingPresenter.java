/*
 * Presenter contract that loads and sets a device's time and zone.
 */
package com.velravik.video.setting.time.presenter;

public interface TimeSettingPresenter {
    void loadData(String deviceId);

    /** time in seconds. */
    void setTime(String deviceId, long time, String timeZone);
}
