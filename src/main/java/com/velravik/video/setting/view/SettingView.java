/*
 * Callbacks for the device settings screen. They cover the device's ID, name, owner, producer and
 * type, and its firmware version with whether an update is needed. They also deliver new and old
 * firmware details, the deletion result, and loading start and finish.
 */
package com.velravik.video.setting.view;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.video.base.mvp.IBaseView;

/** The device settings screen: device info, firmware and deletion. */
public interface SettingView extends IBaseView {
    void onDeviceDeleted();

    void onDeviceDeletedFail();

    void onFirmwaveInfo(DevFirmwaveInfo firmwaveInfo, DevFirmwaveInfo oldFirmwaveInfo);

    void onGetDeviceFirmwaveVersion(String deviceId, String firmwaveVersion, boolean needUpdate);

    void onGetDeviceId(String deviceId, String deviceName);

    void onGetOwner(String owner);

    void onGetProducer(String producer);

    void onGetProductType(String productType);

    void onGetUpdateFirmwaveInfo(String deviceId, String userId, String firmwaveVersion);

    void onLoadFinish();

    void onLoading();
}
