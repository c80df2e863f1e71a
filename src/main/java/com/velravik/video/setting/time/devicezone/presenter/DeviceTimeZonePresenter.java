/*
 * Presenter contract with one call that loads a device's time zone choices.
 */
package com.velravik.video.setting.time.devicezone.presenter;

public interface DeviceTimeZonePresenter {
    void loadData(String deviceId);
}
