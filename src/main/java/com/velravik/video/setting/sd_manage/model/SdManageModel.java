/*
 * Contract for looking up a device by id and asynchronously fetching one channel's record plans.
 */
package com.velravik.video.setting.sd_manage.model;

import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface SdManageModel {

    Device getDevice(String deviceId);

    Observable<GetRecordPlanResponse> getRecordPlan(String deviceId, int channelNo);
}
