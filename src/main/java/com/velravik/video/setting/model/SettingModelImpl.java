package com.velravik.video.setting.model;

import app.VelravikApplication;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.video.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

import u.g_2;
import u.r.p_2;

public class SettingModelImpl implements SettingModel {

    @Override
    public g_2<Device> getDevice(String deviceId) {
        // Read from the app's local DeviceCache, so no network request is made. This is not the
        // platform cache used by InitDevicePresenterImpl.
        return g_2.h(DeviceCache.getInstance().getDevice(deviceId));
    }

    @Override
    public g_2<DeviceBaseInfo> getDeviceBaseInfo(String deviceId) {
        // The platform call takes a list, so one device is wrapped in a one-element list.
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);

        return Velravik.get().getPlatformDeviceInfoService()
                .getDeviceBaseInfo(729, deviceIdList)
                .m(new p_2<DeviceBaseInfoResultV4, g_2<DeviceBaseInfo>>() {
                    @Override
                    public g_2<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResult) {
                        List<DeviceBaseInfo> baseInfos = deviceBaseInfoResult.getDeviceBaseInfoList();
                        // Only the first entry is used. A null or empty list becomes an error
                        // rather than an empty result.
                        if (baseInfos != null && !baseInfos.isEmpty()) {
                            return g_2.h(baseInfos.get(0));
                        }
                        return g_2.b(new Throwable("get device base info fail"));
                    }
                });
    }

    @Override
    public g_2<List<DevFirmwaveInfo>> getDeviceFirmwaveVersion(String deviceId) {
        List<String> devIds = new ArrayList<>();
        devIds.add(deviceId);
        // Needs a logged-in user in UserCache for the account name. The device's own upgrade type
        // picks which firmware to check.
        return FirmwaveChecker.checkFirmwave(VelravikApplication.get(),
                UserCache.getCache().getUser().getAccountName(), devIds, UpgradeTypeUtil.getUpgradeType(deviceId));
    }
}
