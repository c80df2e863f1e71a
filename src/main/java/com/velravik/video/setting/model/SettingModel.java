package com.velravik.video.setting.model;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import u.g_2;

/**
 * Device data for the settings screens. Each call returns an async result for one device id.
 */
public interface SettingModel extends IBaseModel {
    g_2<Device> getDevice(String deviceId);
    g_2<DeviceBaseInfo> getDeviceBaseInfo(String deviceId);
    g_2<List<DevFirmwaveInfo>> getDeviceFirmwaveVersion(String deviceId);
}
