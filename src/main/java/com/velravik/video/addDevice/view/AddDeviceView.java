package com.velravik.video.addDevice.view;

import com.velravik.video.base.mvp.IBaseView;

/** Adding a device by its id: the state check, then the add. */
public interface AddDeviceView extends IBaseView {
    void onDeviceIdIllegal(String msg);

    void onDeviceCanAdd(String deviceId);

    void onDeviceOffline(String deviceId);

    void onDeviceAddedByMyself();

    void onDeviceAddedByOther(String deviceId, String ownerName);

    void onDeviceStatusCheckFailed(String errMsg);

    void onAddDevSuccess();

    void onAddDevFailed(String errMsg);
}
