/*
 * Contract for the data the settings screens need for one device: the cached device, its base info
 * from the platform, and its firmware version info, each as an observable.
 */
package com.velravik.video.setting.model;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface SettingModel extends IBaseModel {
    Observable<Device> getDevice(String deviceId);
    Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId);
    Observable<List<DevFirmwaveInfo>> getDeviceFirmwaveVersion(String deviceId);
}
