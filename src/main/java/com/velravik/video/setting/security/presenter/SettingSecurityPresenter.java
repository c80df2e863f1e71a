/*
 * Presenter contract that loads a channel's detection levels and sets its motion or sound
 * detection level, each for one device channel.
 */
package com.velravik.video.setting.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;

public interface SettingSecurityPresenter {
    void loadData(String deviceId, int chNo);

    void setMotionDetectionLevel(String deviceId, AlarmLevel alarmLevel, int chNo);

    void setSoundDetectionLevel(String deviceId, AlarmLevel alarmLevel, int chNo);
}
