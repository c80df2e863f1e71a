/*
 * Sends the account's device calls to the platform and turns each response into a result, keeping
 * the DeviceCache in step. Listed devices and sub devices are written into the cache, and a rename
 * also renames the cached copy. Each method passes its Retrofit call through checked from
 * BaseService and maps only what that emits, so cache writes happen only after a response arrives.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.DeviceServiceInterface;
import com.velravik.sdk.platform.api.PlatformDeviceServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;

import java.util.List;

import rx.Observable;

/** The account's devices on the platform: list, sub devices of a hub, add, rename. */
public class PlatformDeviceService extends BaseService {

    /** The listed devices also replace their entries in the DeviceCache. */
    public Observable<GetDeviceListResult> getDeviceList(int requestId, int pageNum, int pageSize) {
        // pageNum and pageSize pass straight into the request; each call updates only the devices
        // of its own page.
        return checked(RetrofitFactory.create(DeviceServiceInterface.class)
                .getDeviceList(new UserDeviceListRequest(requestId, pageNum, pageSize)))
                .map(response -> new GetDeviceListResult(cache(response.getDevices())));
    }

    public Observable<GetSubDeviceListResult> getSubDeviceList(int requestId, String hubDeviceId) {
        // Sub devices go into the same cache as top-level devices.
        return checked(RetrofitFactory.create(DeviceServiceInterface.class)
                .getSubDeviceList(new GetSubDeviceListRequest(requestId, hubDeviceId)))
                .map(response -> new GetSubDeviceListResult(cache(response.getDevices())));
    }

    public Observable<AddDeviceResult> addDevice(int requestId, String deviceId, String devicePass, String coreCode,
                                                 String devTag, SubscripType subscripType) {
        // The result echoes the deviceId argument, not anything from the response.
        return checked(RetrofitFactory.create(DeviceServiceInterface.class)
                .addDevice(new UserDeviceAddRequest(requestId, deviceId, devicePass, coreCode, devTag, subscripType)))
                .map(response -> new AddDeviceResult(deviceId));
    }

    /** On success the cached device takes the new alias too. */
    public Observable<SetDeviceAliasResult> setDeviceAlias(int requestId, String deviceId, String alias) {
        return checked(RetrofitFactory.create(PlatformDeviceServiceInterface.class)
                .setDeviceAlias(new UserDeviceEditRequest(requestId, deviceId, alias)))
                .map(response -> {
                    // Only a device already in the cache is renamed; an uncached id leaves the
                    // cache as it was and still yields a true result.
                    Device device = DeviceCache.getInstance().getDevice(deviceId);
                    if (device != null) {
                        device.setAlias(alias);
                    }
                    return new SetDeviceAliasResult(true);
                });
    }

    /**
     * Writes each device into the DeviceCache in list order and hands back the same list, so the
     * result holds the very objects passed to the cache. A null list is skipped and returned as
     * null.
     */
    private static List<Device> cache(List<Device> devices) {
        if (devices != null) {
            for (Device device : devices) {
                DeviceCache.getInstance().updateDevice(device);
            }
        }
        return devices;
    }
}
