/*
 * Implements AddDeviceModel by forwarding both calls to the platform device services of the
 * Velravik SDK. The SDK observables are returned without a scheduler, so the caller picks the
 * threads and triggers the request by subscribing.
 */
package com.velravik.video.addDevice.model;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.utils.MetaDataUtil;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class AddDeviceModelImpl implements AddDeviceModel {


    @Override
    public Observable<AddDeviceResult> addDevice(String deviceId, String devicePassword) {
        // Sends the id and password together with the core code read from the application's
        // metadata. The literal 1, "," and the no-subscription type are passed to the SDK exactly
        // as written.
        return Velravik.get().getPlatformDeviceService().addDevice(1,
                deviceId,
                devicePassword, MetaDataUtil.getCoreCode(VelravikApplication.getContext()),",", SubscripType.NOT_SUPPORT_SUBSCRIPTION);
    }

    @Override
    public Observable<DeviceAddedOnlineInfoV4> checkDeviceState(final String deviceId) {
        // Queries one device by wrapping its id in a single-element list, with the same literal
        // arguments QueryDevModelImpl uses.
        return Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1,
                Arrays.asList(deviceId), 1, 65535)
                .map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
                    @Override
                    public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4 deviceAddedOnlineResult) {
                        // Only the first entry is returned. If the list is empty, get(0) throws,
                        // and RxJava delivers that as onError.
                        return deviceAddedOnlineResult.getDeviceAddedOnlineInfoList().get(0);
                    }
                });
    }
}
