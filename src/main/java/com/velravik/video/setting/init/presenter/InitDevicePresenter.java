/*
 * Formats the SD card, resets or restarts a device, given its ID and channel number.
 */
package com.velravik.video.setting.init.presenter;

public interface InitDevicePresenter {
    void formatSd(String deviceId, int channelNo);

    void reset(String deviceId, int channelNo);

    void restartDevice(String deviceId, int channelNo);
}
