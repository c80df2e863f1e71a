/*
 * Presenter contract that loads and sets a device's power frequency.
 */
package com.velravik.video.setting.powerfreq.presenter;

import com.velravik.sdk.device.constant.PowerFrequency;

public interface PowerFreqPresenter {
    void loadData(String deviceId);

    void setPowerFreq(String deviceId, PowerFrequency freq);
}
