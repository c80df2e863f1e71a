/*
 * Bridges the hub security screen and the hub SDK. The constructor binds a HubFunc to the hub
 * device, and both later requests run through that same HubFunc with the value 1 as their first
 * argument. Results are moved to the Android main thread before they reach the view, so view
 * callbacks and toasts run on the UI thread. Successes are passed to the view and failures show a
 * toast; a failed mode change also sends the opposite mode back to the view.
 */
package com.velravik.video.setting.hubsecurity;

import android.widget.Toast;

import app.VelravikApplication;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.ControlGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainGuardModelResult;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

public class HubSecurityPresenterImpl implements HubSecurityPresenter {

    private HubSecurityView hubSecurityView;
    private HubFunc mFunc;
    private Device mHubDevice;

    public HubSecurityPresenterImpl(HubSecurityView hubSecurityView, Device hubDevice){
        this.hubSecurityView=hubSecurityView;
        this.mHubDevice=hubDevice;
        mFunc = new HubFunc();
        try {
            // If install throws NotSupportFuncException, the exception is only printed, the
            // presenter is still built, and later calls still go to this mFunc.
            mFunc.install(mHubDevice);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void controlGuardMode(GuardModel guardModel) {

        // A success only tells the view that the change was applied; the new mode is not read back
        // from the hub.
        mFunc.controlGuardMode(1,guardModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ControlGuardModelResult>() {
                    @Override
                    public void call(ControlGuardModelResult controlGuardModelResult) {
                        if(null!=hubSecurityView){
                            hubSecurityView.onControlGuardMode();
                        }
                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Toast.makeText(VelravikApplication.appContext, "失败 " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        // The hub keeps its mode, so the toggle goes back to the other one.
                        if(null!=hubSecurityView){
                            // For example, a failed request for IN_GUARD sends OUT_GUARD to the
                            // view.
                            hubSecurityView.onObtainGuardModel(guardModel==GuardModel.IN_GUARD?GuardModel.OUT_GUARD:GuardModel.IN_GUARD);
                        }
                    }
                });
    }

    @Override
    public void obtainGuardModel() {

        mFunc.obtainGuardModel(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainGuardModelResult>() {
                    @Override
                    public void call(ObtainGuardModelResult obtainGuardModelResult) {
                        if(null!=hubSecurityView){
                            hubSecurityView.onObtainGuardModel(obtainGuardModelResult.getGuardModel());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed read only shows the toast and leaves the view's toggle as it
                        // was.
                        Toast.makeText(VelravikApplication.appContext, "失败 " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
