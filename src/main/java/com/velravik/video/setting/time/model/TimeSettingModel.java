/*
 * Contract for reading a cached device by id and querying that device's current time
 * asynchronously.
 */
package com.velravik.video.setting.time.model;

import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface TimeSettingModel {

	public Device getCachedDevice(String deviceId) ;

	public Observable<GetTimeResponse> getTime(String deviceId);
}
