/*
 * Runs the power frequency screen's load and save requests and turns each command result into
 * PowerFreqView calls. Both paths show the loading indicator first. Then, on the main thread, they
 * hide it before reporting the value, the success or the error message. Reads go through the
 * model. Writes take only the device from the model and call the device SDK command directly, and
 * both use channel 1. After either request starts, the presenter calls startTime on the
 * SuspendManager for that device.
 */
package com.velravik.video.setting.powerfreq.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.powerfreq.PowerFreqView;
import com.velravik.video.setting.powerfreq.model.PowerFreqModel;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

public class PowerFreqPresenterImpl implements PowerFreqPresenter, SuspendManager.TimeCount {

    PowerFreqModel model;
    PowerFreqView view;

    public PowerFreqPresenterImpl(PowerFreqModel model, PowerFreqView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void setPowerFreq(String deviceId, PowerFrequency freq) {
        // With an unknown device id the write returns at once: no loading indicator, no error
        // shown and no startTime call.
        Device device = model.getDevice(deviceId);
        if (device == null) {
            return;
        }
        SetPowerFreqRequest request = new SetPowerFreqRequest();
        request.setCh_no(1);
        request.setFreq(freq);
        // Matched by hideLoading in onNext and in onError.
        view.showLoading();
        Velravik.get().getDeviceSdk().command().setPowerFreq(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseCmdResponse response) {
                        if (view != null) {
                            view.hideLoading();
                            // The activity shows a toast and closes itself on this call.
                            view.onSetPowerfreqSucc();
                        }
                    }
                });
        // Runs right after subscribing, not when the command finishes; loadData does the same.
        startTime(deviceId);
    }

    @Override
    public void loadData(String deviceId) {
        // Unlike setPowerFreq, loading is shown before the device is known to exist; a cache miss
        // ends in onError, which hides it again.
        view.showLoading();
        model.getPowerFreq(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPowerFreqResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetPowerFreqResponse response) {
                        if (view != null) {
                            view.hideLoading();
                            // The view maps any value other than _60HZ to the 50Hz row.
                            view.onGetPowerFreq(response.getFreq());
                        }
                    }
                });
        startTime(deviceId);
    }

    /**
     * SuspendManager.TimeCount callback: looks up the SuspendManager instance for this device id
     * and calls its startTime.
     */
    @Override
    public void startTime(String deviceId) {
        SuspendManager.getInstance(deviceId).startTime();
    }
}
