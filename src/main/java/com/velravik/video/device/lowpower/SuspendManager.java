package com.velravik.video.device.lowpower;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.SuspendServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.cache.DeviceCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * Keeps a low-power device awake while its screens are used. Every action on the device restarts
 * its timer (startTime); when the timer runs out, or the screen leaves, the device is sent back to
 * sleep through the platform.
 */
public class SuspendManager extends BaseService {
    /** Seconds without any action after which the device is suspended. */
    public static final long SUSPEND_DELAY_SECONDS = 60;

    private static final Map<String, SuspendManager> managers = new HashMap<>();

    private final String deviceId;
    private Subscription timer;

    private SuspendManager(String deviceId) {
        this.deviceId = deviceId;
    }

    public static synchronized SuspendManager getInstance(String deviceId) {
        SuspendManager manager = managers.get(deviceId);
        if (manager == null) {
            manager = new SuspendManager(deviceId);
            managers.put(deviceId, manager);
        }
        return manager;
    }

    /** Restarts the countdown; devices without the suspend feature are left alone. */
    public synchronized void startTime() {
        stopTime();
        timer = Observable.timer(SUSPEND_DELAY_SECONDS, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    Device device = DeviceCache.getInstance().getDevice(deviceId);
                    if (DeviceFeatureHelper.isSuspend(device)) {
                        suspend(device, SuspendLevel.SUSPEND);
                    }
                }, throwable -> {
                });
    }

    public synchronized void stopTime() {
        if (timer != null && !timer.isUnsubscribed()) {
            timer.unsubscribe();
        }
        timer = null;
    }

    /** Asks the platform to put the device in the given state; failures are dropped. */
    public static void suspend(Device device, SuspendLevel level) {
        if (device == null) {
            return;
        }
        checked(RetrofitFactory.create(SuspendServiceInterface.class)
                .setSuspend(new SetSuspendRequest(1, device.getDeviceId(), level)))
                .subscribe(response -> {
                }, throwable -> {
                });
    }

    /** What a presenter of a low-power device does after each action: restart the device's timer. */
    public interface TimeCount {
        void startTime(String deviceId);
    }
}
