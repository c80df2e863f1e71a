/*
 * Declares how the security presenter gets a cached device and reads the alarm settings of one of
 * its channels.
 */
package com.velravik.video.setting.security.model;

import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface SettingSecurityModel {

    Observable<GetAlarmResponse> getAlarm(String deviceId, int ch_no);

    Device getCacheDevice(String deviceId);

}
