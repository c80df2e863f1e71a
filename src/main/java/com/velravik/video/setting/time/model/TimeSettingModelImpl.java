/*
 * Looks up the device in DeviceCache and sends a get-time command for it through the SDK.
 */
package com.velravik.video.setting.time.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class TimeSettingModelImpl implements TimeSettingModel {

	@Override public Device getCachedDevice(String deviceId) {
		return DeviceCache.getInstance().getDevice(deviceId);
	}

	@Override public Observable<GetTimeResponse> getTime(String deviceId) {
		Device device = getCachedDevice(deviceId);
		// With no cached device no command is sent, and the returned Observable signals an error
		// at once.
		if(device == null){
			return Observable.error((Throwable) null);
		}
		GetTimeRequest request = new GetTimeRequest();
		// The channel number is fixed at 1.
		request.setCh_no(1);
		return Velravik.get().getDeviceSdk().command().getTime(device.getCmdDeviceInfo(), request);
	}
}
