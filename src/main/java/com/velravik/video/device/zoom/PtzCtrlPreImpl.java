/*
 * Sends a PTZ control command to a device through the SDK command service and reports success or
 * failure to the PtzCtrlView on the Android main thread.
 */
package com.velravik.video.device.zoom;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

public class PtzCtrlPreImpl implements PtzCtrlPresenter {
    private PtzCtrlView ptzCtrlView;

    public PtzCtrlPreImpl(PtzCtrlView ptzCtrlView) {
        this.ptzCtrlView = ptzCtrlView;
    }

    @Override
    public void ptzControl(Device device, PTZ ptz) {
        PtzCtrlRequest ctrlRequest = new PtzCtrlRequest();
        // The channel number is fixed at 1 for every command.
        ctrlRequest.setCh_no(1);
        ctrlRequest.setCode(ptz);
        Velravik.get().getDeviceSdk().command().ptzCtrl(device.getCmdDeviceInfo(), ctrlRequest)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse ptzCtrlResult) {
                ptzCtrlView.ptzCtrlSucess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ptzCtrlView.ptzCtrlFail();
            }
            });
    }
}
