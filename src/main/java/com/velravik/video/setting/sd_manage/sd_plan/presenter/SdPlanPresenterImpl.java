/*
 * Sends a recording-plan change for one channel of a cached device through the SDK command
 * interface and reports the outcome to the view. setRecPlan looks the device up, shows a loading
 * state, and builds a SetRecordPlanRequest from the plan and channel number. It then subscribes on
 * the Android main thread, and success and error both clear the loading state before notifying the
 * view.
 */
package com.velravik.video.setting.sd_manage.sd_plan.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.setting.sd_manage.sd_plan.SdPlanView;

import rx.android.schedulers.AndroidSchedulers;

import subscriber.ResponseSubscriber;

public class SdPlanPresenterImpl implements SdPlanPresenter {
    SdPlanView view;

    public SdPlanPresenterImpl(SdPlanView view) {
        this.view = view;
    }

    @Override
    public void setRecPlan(String deviceId, int channelNo, RecordPlan plan) {
        // An id missing from DeviceCache ends the call silently before showLoading, so no loading
        // state is left open and the view gets no error.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null){
            return;
        }
        view.showLoading();
        SetRecordPlanRequest setRecordPlanRequest = new SetRecordPlanRequest();
        setRecordPlanRequest.setRecordPlan(plan);
        setRecordPlanRequest.setCh_no(channelNo);
        // deliver the result on the main thread
        Velravik.get().getDeviceSdk()
                .command()
                .setRecordPlan(device.getCmdDeviceInfo(), setRecordPlanRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        // Both onNext and onError clear the loading state shown before the
                        // request; onCompleted does nothing, so the view is told only through
                        // these two.
                        if (view != null) {
                            view.hideLoading();
                            view.onSetRecPlanSucc();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(throwable.getMessage());
                        }
                    }
                });
    }
}
