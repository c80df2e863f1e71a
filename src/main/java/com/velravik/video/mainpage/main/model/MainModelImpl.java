package com.velravik.video.mainpage.main.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

import u.g_2;
import u.r.p_2;

public class MainModelImpl implements MainModel {

    @Override
    public g_2<List<Device>> getDevices() {
        // The arguments are passed to the platform service as they stand; only the mapping of its
        // result happens here.
        return Velravik.get().getPlatformDeviceService()
                .getDeviceList(1890, 1, Integer.MAX_VALUE)
                .m(new p_2<GetDeviceListResult, g_2<List<Device>>>() {
                    @Override
                    public g_2<List<Device>> call(GetDeviceListResult result) {
                        List<String> deviceIdList = new ArrayList<String>();
                        List<Device> deviceList = result.getDeviceList();
                        if (null != deviceList && !deviceList.isEmpty()) {
                            // Every returned device is written to DeviceCache before the list
                            // moves on, so the cache already holds the server's list when the
                            // presenter runs. A null or empty result skips this loop.
                            for (Device device : deviceList) {
                                deviceIdList.add(device.getDeviceId());
                                DeviceCache.getInstance().updateDevice(device);
                            }
                        }
                        // The server's list is passed on unchanged; filtering by product type
                        // happens in the presenter.
                        return g_2.h(deviceList);
                    }
                });
    }

    @Override
    public g_2<UserLogoutResult> logout() {
        return AccountService.getService().logout(1);
    }
}
