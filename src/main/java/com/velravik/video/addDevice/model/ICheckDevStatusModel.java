/*
 * Model contract holding only the state query, which emits one device's added and online info.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ICheckDevStatusModel extends IBaseModel {
    Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId);
}
