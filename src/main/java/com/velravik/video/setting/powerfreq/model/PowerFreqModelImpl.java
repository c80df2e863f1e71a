/*
 * Fetches the power-line frequency setting for a cached device. The device is looked up in
 * DeviceCache, and its command info is used to send a request through the SDK's command service.
 */
package com.velravik.video.setting.powerfreq.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class PowerFreqModelImpl implements PowerFreqModel {

    @Override
    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetPowerFreqResponse> getPowerFreq(String deviceId) {
        Device device = getDevice(deviceId);
        // If the device is not in the cache, the method returns an error Observable instead of
        // throwing, so subscribers receive onError.
        if (device == null) {
            return Observable.error(new IllegalArgumentException("Device not found: " + deviceId));
        }
        GetPowerFreqRequest request = new GetPowerFreqRequest();
        // The request always targets channel number 1.
        request.setCh_no(1);
        return Velravik.get().getDeviceSdk().command().getPowerFreq(device.getCmdDeviceInfo(), request);
    }
}
