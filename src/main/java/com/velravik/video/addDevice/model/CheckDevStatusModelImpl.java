/*
 * Standalone implementation of ICheckDevStatusModel. It makes the same added/online query as
 * AddDeviceModelImpl.checkDeviceState and unwraps the one-device result list.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class CheckDevStatusModelImpl implements ICheckDevStatusModel {

    @Override
    public Observable<DeviceAddedOnlineInfoV4> checkDeviceState(final String deviceId) {
        // The single id goes in as a one-element list. No scheduler is applied, so the request
        // runs on the subscriber's thread.
        return Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1,
                Arrays.asList(deviceId), 1, 65535)
                .map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
                    @Override
                    public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4 deviceAddedOnlineResult) {
                        // Takes the first result. An empty result list raises
                        // IndexOutOfBoundsException inside map, which reaches subscribers as an
                        // error.
                        return deviceAddedOnlineResult.getDeviceAddedOnlineInfoList().get(0);
                    }
                });
    }
}
