/*
 * Presenter for device maintenance actions: formatting the SD card, resetting and rebooting a
 * device channel, each sent as a command through the device SDK. Each action looks up the device
 * in the cache, shows the view's loading state, subscribes to the command observable on the
 * Android main thread, and reports the outcome back to the stored view. Right after sending any
 * command it calls startTime for that device id, which starts the timer kept by SuspendManager for
 * that device.
 */
package com.velravik.video.setting.init.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.init.InitDeviceView;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;
import rx.functions.Action1;

public class InitDevicePresenterImpl implements InitDevicePresenter,SuspendManager.TimeCount {

    /**
     * Set once in the constructor and never reassigned here; the callbacks still check it for null
     * before using it.
     */
    InitDeviceView view;

    public InitDevicePresenterImpl(InitDeviceView view) {
        this.view = view;
    }

    /**
     * Reads from the SDK platform cache; returns null for an unknown id, which every action below
     * treats as a silent no-op.
     */
    private Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public void formatSd(String deviceId, int channelNo) {
        Device device = getDevice(deviceId);
        // Returning here skips both the loading indicator and startTime, so nothing visible
        // happens for an unknown device.
        if (device == null) {
            return;
        }
        SdFormatRequest request=new SdFormatRequest();
        request.setCh_no(channelNo);
        view.showLoading();
        // observeOn moves the result callbacks to the main thread, so the view can be updated from
        // onError and onNext directly.
        Velravik.get().getDeviceSdk().command().sdFormat(device.getCmdDeviceInfo(),request).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Both paths hide the loading indicator first, so the view is never left loading
                // after a reply or failure.
                if (view != null) {
                    view.hideLoading();
                    view.showError(throwable.getMessage());
                }
            }

            @Override
            public void onNext(BaseCmdResponse baseCmdResponse) {
                if (view != null) {
                    view.hideLoading();
                    view.onFormatSDSucc();
                }
            }
        });
        // Runs as soon as the command is subscribed, not when its reply arrives, so the timer
        // starts even if the format later fails.
        startTime(deviceId);
    }

    @Override
    public void reset(String deviceId,int channelNo) {
        Device device = getDevice(deviceId);
        if (device == null) {
            return;
        }
        DeviceResetRequest request=new DeviceResetRequest();
        request.setCh_no(channelNo);
        view.showLoading();
        Velravik.get().getDeviceSdk().command().deviceReset(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(throwable.getMessage());
                }
            }

            @Override
            public void onNext(BaseCmdResponse baseCmdResponse) {
                if (view != null) {
                    view.hideLoading();
                    view.onResetSucc();
                }
            }
        });
        startTime(deviceId);
    }

    @Override
    public void restartDevice(String deviceId,int channelNo) {
        Device device = getDevice(deviceId);
        if (device == null) {
            return;
        }
        DeviceRebootRequest request=new DeviceRebootRequest();
        request.setCh_no(channelNo);
        view.showLoading();
        // Uses a success and an error Action1 instead of a Subscriber; passing the error action
        // means a failed reboot reaches showError like the other two commands.
        Velravik.get().getDeviceSdk().command().deviceReboot(device.getCmdDeviceInfo(),request).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        if (view != null) {
                            view.hideLoading();
                            view.onRestartSucc();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(throwable.getMessage());
                        }
                    }
                });
        startTime(deviceId);
    }

    /**
     * Calls SuspendManager for this device id; the three actions above use it after sending their
     * command.
     */
    @Override
    public void startTime(String deviceId) {
        SuspendManager.getInstance(deviceId).startTime();
    }
}
