/*
 * Reads platform facts about a set of device ids. Each method builds a v4 request, sends it
 * through the DeviceInfoInterface client and wraps the response's list in a result. Neither method
 * touches the DeviceCache, unlike PlatformDeviceService.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.DeviceInfoInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.List;

import rx.Observable;

/** What the platform knows of devices by id: product data, and whether added and online. */
public class PlatformDeviceInfoService extends BaseService {

    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfo(int requestId, List<String> deviceIds) {
        // The map runs only on a response that the checked Observable emits, so an error from the
        // call reaches the subscriber without a result.
        return checked(RetrofitFactory.create(DeviceInfoInterface.class)
                .getDeviceBaseInfo(new DeviceBaseInfoRequestV4(requestId, deviceIds)))
                .map(response -> new DeviceBaseInfoResultV4(response.getDeviceBaseInfos()));
    }

    public Observable<DeviceAddedOnlineResultV4> getDeviceAddedOnline(int requestId, List<String> deviceIds,
                                                                      int pageNum, int pageSize) {
        // pageNum and pageSize go into the request unchanged; the result holds only the page the
        // platform returned.
        return checked(RetrofitFactory.create(DeviceInfoInterface.class)
                .getDeviceAddedOnline(new DeviceAddedOnlineRequestV4(requestId, deviceIds, pageNum, pageSize)))
                .map(response -> new DeviceAddedOnlineResultV4(response.getDevices()));
    }
}
