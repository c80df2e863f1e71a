/*
 * Supplies a hub's sub-device list as RxJava observables, either the cached list followed by the
 * server list or the server list alone, using the SDK DeviceCache and the platform device service.
 */
package com.velravik.video.hub.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HubDeviceModelImpl implements IHubDeviceModel {

    @Override
    public Observable<List<Device>> obtainSubDeviceList(String hubId) {
        // concat emits the cached list first and subscribes to the server request only after that
        // completes, so subscribers receive two lists. Observable.just reads the cache when this
        // method is called, not at subscription. The server list here is not sorted.
        return Observable.concat(Observable.just(DeviceCache.getInstance().getSubDeviceList(hubId)), Velravik.get()
                .getPlatformDeviceService().getSubDeviceList(1, hubId).map(new Func1<GetSubDeviceListResult, List<Device>>() {
            @Override
            public List<Device> call(GetSubDeviceListResult getSubDeviceListResult) {
                return getSubDeviceListResult.getSubDeviceList();
            }
        }));
    }

    @Override
    public Observable<List<Device>> obtainSubDeviceListFromServer(String hubId) {
        return Velravik.get().getPlatformDeviceService().getSubDeviceList(1, hubId).map(new Func1<GetSubDeviceListResult, List<Device>
                >() {
            @Override
            public List<Device> call(GetSubDeviceListResult getSubDeviceListResult) {
                List<Device> deviceList = getSubDeviceListResult.getSubDeviceList();
                // Sorts the server list in place, with the same comparator the device dialog uses,
                // before it reaches subscribers.
                DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
                return deviceList;
            }
        });
    }
}
