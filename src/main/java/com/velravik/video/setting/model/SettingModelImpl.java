/*
 * Supplies settings data for one device id from three sources: the app's device cache, the
 * platform device-info service, and the firmware checker. The remote calls wrap the single id in a
 * one-element list because both services take lists.
 */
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

import rx.Observable;
import rx.functions.Func1;

public class SettingModelImpl implements SettingModel {

    @Override
    public Observable<Device> getDevice(String deviceId) {
        // The cache lookup runs when this method is called, not on subscribe, so the emitted
        // device is whatever the cache held at that moment.
        return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
    }

    @Override
    public Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId) {
        // The service takes a list of ids; a one-element list means at most the first returned
        // entry is relevant.
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);

        return Velravik.get().getPlatformDeviceInfoService()
                .getDeviceBaseInfo(729, deviceIdList)
                .flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
                    @Override
                    public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResult) {
                        List<DeviceBaseInfo> baseInfos = deviceBaseInfoResult.getDeviceBaseInfoList();
                        // Only the first entry is emitted; a null or empty list becomes an error,
                        // so subscribers get either one base info or onError.
                        if (baseInfos != null && !baseInfos.isEmpty()) {
                            return Observable.just(baseInfos.get(0));
                        }
                        return Observable.error(new Throwable("get device base info fail"));
                    }
                });
    }

    @Override
    public Observable<List<DevFirmwaveInfo>> getDeviceFirmwaveVersion(String deviceId) {
        List<String> devIds = new ArrayList<>();
        devIds.add(deviceId);
        // Needs a cached user, since the account name is read from UserCache; the upgrade type is
        // chosen per device id by UpgradeTypeUtil.
        return FirmwaveChecker.checkFirmwave(VelravikApplication.get(),
                UserCache.getCache().getUser().getAccountName(), devIds, UpgradeTypeUtil.getUpgradeType(deviceId));
    }
}
