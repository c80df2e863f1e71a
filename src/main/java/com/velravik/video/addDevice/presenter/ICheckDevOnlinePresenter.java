/*
 * Declares starting and stopping both a device's online-status check and its progress.
 */
package com.velravik.video.addDevice.presenter;

public interface ICheckDevOnlinePresenter {
    void startCheckOnlineStatus(String deviceId);

    void startProgress();

    void stopCheckOnlineStatus();

    void stopProgress();
}
