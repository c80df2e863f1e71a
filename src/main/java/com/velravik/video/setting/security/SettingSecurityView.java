package com.velravik.video.setting.security;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.video.base.mvp.IBaseView;

/** Motion and sound detection levels of a device. */
public interface SettingSecurityView extends IBaseView {
    void onGetMotionDetection(AlarmLevel level);

    void onGetSoundDetection(AlarmLevel level);

    void showError(String msg);

    void showLoading();

    void hideLoading();
}
