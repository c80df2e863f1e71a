/*
 * Looks the device up in the SDK's platform device cache and, when found, sends a get-alarm
 * command for one channel through the SDK command interface, handing the reply back as an
 * Observable.
 */
package com.velravik.video.setting.security.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class SettingSecurityModelImpl implements SettingSecurityModel {

    @Override
    public Observable<GetAlarmResponse> getAlarm(String deviceId, int ch_no) {
        Device cacheDevice = getCacheDevice(deviceId);
        if (cacheDevice == null) {
            // When the device isn't cached, no command is sent and the stream ends in an error at
            // once.
            return Observable.error(null);
        }
        // The request carries only the channel number; the device itself is addressed by its
        // cached command info.
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(ch_no);
        return Velravik.get().getDeviceSdk().command().getAlarm(cacheDevice.getCmdDeviceInfo(), request);
    }

    @Override
    public Device getCacheDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }
}
