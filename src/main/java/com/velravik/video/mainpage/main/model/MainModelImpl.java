/*
 * Fetches the device list from the platform device service, writes each returned device into the
 * shared DeviceCache, and re-emits the list unchanged. Logout is passed straight to the account
 * service. Both methods hand back RxJava Observables that the presenter subscribes to.
 */
package com.velravik.video.mainpage.main.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MainModelImpl implements MainModel {

    @Override
    public Observable<List<Device>> getDevices() {
        return Velravik.get().getPlatformDeviceService()
                .getDeviceList(1890, 1, Integer.MAX_VALUE)
                .flatMap(new Func1<GetDeviceListResult, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(GetDeviceListResult result) {
                        List<String> deviceIdList = new ArrayList<String>();
                        List<Device> deviceList = result.getDeviceList();
                        // A null or empty list skips caching but is still emitted as it is, so
                        // subscribers can receive null.
                        if (null != deviceList && !deviceList.isEmpty()) {
                            for (Device device : deviceList) {
                                deviceIdList.add(device.getDeviceId());
                                // Each device goes to DeviceCache.updateDevice; MainPresenterImpl
                                // reads that cache when a later load fails.
                                DeviceCache.getInstance().updateDevice(device);
                            }
                        }
                        return Observable.just(deviceList);
                    }
                });
    }

    @Override
    public Observable<UserLogoutResult> logout() {
        return AccountService.getService().logout(1);
    }
}
