/*
 * Declares the data operations the power frequency presenter uses: looking up a device by id, and
 * reading that device's power frequency as an Observable.
 */
package com.velravik.video.setting.powerfreq.model;

import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface PowerFreqModel {

    Observable<GetPowerFreqResponse> getPowerFreq(String deviceId);

    Device getDevice(String deviceId);
}
