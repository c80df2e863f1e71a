/*
 * Removes a device from the account on the platform, either one it owns or one shared to it,
 * through the v5 DeviceInfoInterface client. Both calls echo the deviceId argument in their
 * results and touch no cache. A single instance is kept for getDeviceInfoService.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;

import rx.Observable;

/** Removing devices from the account: an own device, or one shared to it. */
public class DeviceInfoService extends BaseService {
    private static final DeviceInfoService service = new DeviceInfoService();

    public static DeviceInfoService getDeviceInfoService() {
        return service;
    }

    public Observable<UserDeviceDelResult> delDevice(int requestId, String deviceId) {
        // The map runs only on a response the checked call emits; its result carries the requested
        // id, not one from the response.
        return checked(RetrofitFactory.create(DeviceInfoInterface.class)
                .delDevice(new UserDeviceDelRequest(requestId, deviceId)))
                .map(response -> new UserDeviceDelResult(deviceId));
    }

    public Observable<UserDeviceShareDelResult> delSharedDevice(int requestId, String deviceId) {
        return checked(RetrofitFactory.create(DeviceInfoInterface.class)
                .delSharedDevice(new UserDeviceShareDelRequest(requestId, deviceId)))
                .map(response -> new UserDeviceShareDelResult(deviceId));
    }
}
