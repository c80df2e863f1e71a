/*
 * Fetches a device from the shared device cache and, when it is found, asks the device for the
 * recording plan of one channel through the SDK command interface, returning the reply as an
 * RxJava Observable.
 */
package com.velravik.video.setting.sd_manage.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class SdManageModelImpl implements SdManageModel {

    @Override
    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetRecordPlanResponse> getRecordPlan(String deviceId, int channelNo) {
        Device device = getDevice(deviceId);
        // An uncached device becomes an error emission, so callers see it in onError.
        if (device == null) {
            return Observable.error(new IllegalStateException("Device not found: " + deviceId));
        }
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(channelNo);
        return Velravik.get().getDeviceSdk().command().getRecordPlan(device.getCmdDeviceInfo(), request);
    }
}
