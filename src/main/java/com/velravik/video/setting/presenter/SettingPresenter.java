package com.velravik.video.setting.presenter;

/** Loads a device's settings, checks its firmware and deletes it. */
public interface SettingPresenter {
    void loadFirmwaveVersion(String deviceId);

    void loadInfos(String deviceId);

    void startUpdateCheck(String deviceId);

    void cancelUpdateCheck();

    /** The second argument is the app's core code. */
    void deleteDevice(String deviceId, String coreCode);
}
