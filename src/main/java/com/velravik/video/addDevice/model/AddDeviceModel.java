/*
 * Model contract for the add-device flow: one call reads a device's added and online state, the
 * other binds a device by id and password.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface AddDeviceModel extends IBaseModel {
    Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId);
    Observable<AddDeviceResult> addDevice(String devId, String devPwd);
}
