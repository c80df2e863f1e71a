package com.velravik.video.hub.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.List;

import u.g_2;
import u.r.p_2;

public class HubDeviceModelImpl implements IHubDeviceModel {

    @Override
    public g_2<List<Device>> obtainSubDeviceList(String hubId) {
        // Both sources are set up when this method is called, and the cached list is read then,
        // not when the result is consumed. Neither list is sorted here, unlike
        // obtainSubDeviceListFromServer.
        return g_2.e(g_2.h(DeviceCache.getInstance().getSubDeviceList(hubId)), Velravik.get()
                .getPlatformDeviceService().getSubDeviceList(1, hubId).s(new p_2<GetSubDeviceListResult, List<Device>>() {
            @Override
            public List<Device> call(GetSubDeviceListResult getSubDeviceListResult) {
                return getSubDeviceListResult.getSubDeviceList();
            }
        }));
    }

    @Override
    public g_2<List<Device>> obtainSubDeviceListFromServer(String hubId) {
        return Velravik.get().getPlatformDeviceService().getSubDeviceList(1, hubId).s(new p_2<GetSubDeviceListResult, List<Device>
                >() {
            @Override
            public List<Device> call(GetSubDeviceListResult getSubDeviceListResult) {
                List<Device> deviceList = getSubDeviceListResult.getSubDeviceList();
                // Sorts in place, so the list held by the result is reordered too.
                DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
                return deviceList;
            }
        });
    }
}
