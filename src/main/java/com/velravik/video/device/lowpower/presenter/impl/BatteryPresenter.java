/*
 * Sends one platform request for the battery levels of a list of devices and hands the answer, on
 * the main thread, to an IBatteryView. Only one request is in flight at a time: a new call,
 * onPause and release each unsubscribe the one before. The paused flag and the remembered id list
 * let onResume repeat the last request once the screen returns.
 */
package com.velravik.video.device.lowpower.presenter.impl;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceBatteryStatusRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.velravik.video.device.lowpower.view.IBatteryView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Asks the platform for the battery level of devices. A paused screen gets no answer; on resume
 * the last asked devices are asked again.
 */
public class BatteryPresenter extends BaseService {
    private IBatteryView view;
    private List<String> lastDeviceIds;
    private Subscription request;
    private boolean paused;

    public BatteryPresenter(IBatteryView view) {
        this.view = view;
    }

    public void getBatteryStatusFromPlatform(List<String> deviceIds) {
        // Remembered even when null or empty, so onResume repeats exactly this call; the caller's
        // list itself is kept, while the request gets a copy.
        lastDeviceIds = deviceIds;
        cancel();
        if (deviceIds == null || deviceIds.isEmpty()) {
            return;
        }
        request = checked(RetrofitFactory.create(DeviceInfoInterface.class)
                .getDeviceBatteryStatus(new GetDeviceBatteryStatusRequest(1, new ArrayList<>(deviceIds))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<BatteryStatus> statuses = new ArrayList<>();
                    if (response.getBatteries() != null) {
                        for (GetDeviceBatteryStatusResponse.Battery battery : response.getBatteries()) {
                            statuses.add(new BatteryStatus(battery.deviceId, battery.quality));
                        }
                    }
                    // An empty answer, a paused screen or a released presenter shows nothing;
                    // errors are dropped by the empty handler below.
                    if (view != null && !paused && !statuses.isEmpty()) {
                        view.showBatteryStatus(statuses);
                    }
                }, throwable -> {
                });
    }

    public void onResume() {
        boolean wasPaused = paused;
        paused = false;
        // A resume with no pause before it sends nothing, so the first onResume does not repeat
        // the first request.
        if (wasPaused && lastDeviceIds != null) {
            getBatteryStatusFromPlatform(lastDeviceIds);
        }
    }

    public void onPause() {
        paused = true;
        cancel();
    }

    public void release() {
        cancel();
        view = null;
    }

    private void cancel() {
        if (request != null && !request.isUnsubscribed()) {
            request.unsubscribe();
        }
    }
}
