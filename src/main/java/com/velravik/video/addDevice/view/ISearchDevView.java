/*
 * Declares the callbacks of a device search: its start, its stop, and each list of devices found.
 */
package com.velravik.video.addDevice.view;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

/** The devices found nearby. */
public interface ISearchDevView extends IBaseView {
    void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> infoEntities);

    void onStartSearchingDevice();

    void onStopSearchingDevice();
}
