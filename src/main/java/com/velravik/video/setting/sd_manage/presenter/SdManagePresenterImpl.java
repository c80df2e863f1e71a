/*
 * Presenter for the SD card management screen: it fetches or updates a channel's record plans and
 * forwards the results to the view. Fetching goes through the model, while updating looks the
 * device up via the model and sends the set command straight to the SDK. Both streams are observed
 * on the Android main thread so the view can be touched directly. Each call also restarts the
 * device's suspend timer.
 */
package com.velravik.video.setting.sd_manage.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.sd_manage.SdManageView;
import com.velravik.video.setting.sd_manage.model.SdManageModel;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

public class SdManagePresenterImpl implements SdManagePresenter, SuspendManager.TimeCount {

    /**
     * Both fields are package-visible and set once by the constructor; callbacks read view afresh
     * and skip all UI work when it is null.
     */
    SdManageModel model;
    SdManageView view;

    public SdManagePresenterImpl(SdManageModel model, SdManageView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadPlans(String deviceId, int channelNo) {
        view.showLoading();
        model.getRecordPlan(deviceId, channelNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetRecordPlanResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is read into a local and null-checked, so no UI call is made
                        // while the view field is null.
                        SdManageView target = view;
                        if (target != null) {
                            target.hideLoading();
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetRecordPlanResponse getRecordPlanResponse) {
                        SdManageView target = view;
                        if (target != null) {
                            target.hideLoading();
                            // A null response only hides the spinner; a positive plan count shows
                            // the list, while zero or less shows the empty state.
                            if (null != getRecordPlanResponse) {
                                if (getRecordPlanResponse.getRec_plans_count() > 0) {
                                    view.onGetRecordPlans(getRecordPlanResponse.getRec_plans());
                                } else {
                                    view.onGetEmpty();
                                }
                            }
                        }
                    }
                });
        // The timer is restarted right after subscribing, without waiting for the reply.
        startTime(deviceId);
    }

    @Override
    public void modifyPlan(String deviceId, RecordPlan plan, int channelNo) {
        // An uncached device returns quietly here, before the spinner is shown, so the view gets
        // no callback at all.
        Device device = model.getDevice(deviceId);
        if (device == null) {
            return;
        }
        view.showLoading();
        SetRecordPlanRequest request = new SetRecordPlanRequest();
        request.setCh_no(channelNo);
        request.setRecordPlan(plan);
        Velravik.get().getDeviceSdk().command()
                .setRecordPlan(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        SdManageView target = view;
                        if (target != null) {
                            target.hideLoading();
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        SdManageView target = view;
                        if (target != null) {
                            target.hideLoading();
                            // Any emitted command response counts as success; its contents are not
                            // inspected.
                            view.onModifyPlanSucc();
                        }
                    }
                });
        startTime(deviceId);
    }

    @Override
    public void startTime(String deviceId) {
        // Delegates to the per-device SuspendManager instance, keyed by device id.
        SuspendManager.getInstance(deviceId).startTime();
    }
}
