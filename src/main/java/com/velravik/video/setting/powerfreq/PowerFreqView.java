/*
 * Callbacks for the power frequency screen: the value read, success of a change, a loading
 * indicator and an error text.
 */
package com.velravik.video.setting.powerfreq;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.video.base.mvp.IBaseView;

/** The device's anti-flicker power frequency. */
public interface PowerFreqView extends IBaseView {
    void onGetPowerFreq(PowerFrequency freq);

    void onSetPowerfreqSucc();

    void showLoading();

    void hideLoading();

    void showError(String message);
}
