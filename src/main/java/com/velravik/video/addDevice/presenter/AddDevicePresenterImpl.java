/*
 * Drives the add-device screen: it asks the model either to add a device with a check code or to
 * look up a device's status, observes each result on the Android main thread, and turns it into a
 * view callback. For status checks, handleStatus picks exactly one outcome in a fixed order:
 * existence first, then who has added the device, then whether it is online. Errors become failure
 * callbacks that carry readable text.
 */
package com.velravik.video.addDevice.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.addDevice.model.AddDeviceModel;
import com.velravik.video.addDevice.model.AddDeviceModelImpl;
import com.velravik.video.addDevice.view.AddDeviceView;
import com.example.administrator.danaleplusdemo.R;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action0;
import rx.functions.Action1;

public class AddDevicePresenterImpl implements IAddDevicePresenter {

    /**
     * The model is created in the constructor, not passed in, so every presenter has its own
     * AddDeviceModelImpl.
     */
    private AddDeviceModel mModel;
    private AddDeviceView mView;

    public AddDevicePresenterImpl(AddDeviceView view) {
        this.mView = view;
        this.mModel = new AddDeviceModelImpl();
    }

    /**
     * @param deviceId 设备id
     * @param checkCode 验证码
     */
    @Override
    public void addDevice(final String deviceId, final String checkCode) {
        // Results are moved to the main thread because every view callback touches UI; the
        // returned subscription is not stored, so the request runs until the model's observable
        // ends.
        mModel.addDevice(deviceId,checkCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddDeviceResult>() {
                    @Override
                    public void call(AddDeviceResult result) {
                        // The null checks let every callback do nothing when the presenter was
                        // built with a null view, since mView is never reassigned.
                        if (mView!=null)
                            mView.onAddDevSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A PlatformApiError is forwarded with its description. Any other
                        // throwable is forwarded with its message.
                        if (throwable instanceof PlatformApiError&&mView!=null){
                            PlatformApiError apiError = (PlatformApiError) throwable;
                            mView.onAddDevFailed(apiError.getErrorDescription());
                        } else if (mView!=null){
                            mView.onAddDevFailed(throwable.getMessage());
                        }
                    }
                }, new Action0() {
                    // Completion needs no action, since success is already reported from the
                    // onNext callback.
                    @Override
                    public void call() {

                    }
                });
    }

    @Override
    public void checkDevStatus(String deviceId) {
        // Uses the same error mapping as addDevice, but failures are routed to
        // onDeviceStatusCheckFailed.
        mModel.checkDeviceState(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
                        handleStatus(deviceAddedOnlineInfoV4);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof PlatformApiError&&mView!=null){
                            PlatformApiError apiError = (PlatformApiError) throwable;
                            mView.onDeviceStatusCheckFailed(apiError.getErrorDescription());
                        } else if (mView!=null){
                            mView.onDeviceStatusCheckFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Each branch returns after one view call, so only the first matching rule fires. Example: an
     * existing id already added by the current user reaches SELF_ADDED and never has its online
     * state checked; an existing device that nobody has added and that is OFFLINE or OTHER goes to
     * onDeviceOffline.
     */
    private void handleStatus(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
        ExistedState existedState = deviceAddedOnlineInfoV4.getExistedState();
        if (existedState==ExistedState.ID_NOT_EXISTED){
            if (mView!=null){
                // The message comes from the application context's string resources, so no view
                // context is needed.
                mView.onDeviceIdIllegal(VelravikApplication.getContext().getString(R.string.device_not_exist));
            }
            return;
        }
        AddedState addedState = deviceAddedOnlineInfoV4.getAddedState();
        if (addedState== AddedState.OTHER_ADDED){
            if (mView!=null){
                mView.onDeviceAddedByOther(deviceAddedOnlineInfoV4.getDeviceId(),
                       deviceAddedOnlineInfoV4.getOwnerName());
            }
            return;
        }
        if (addedState==AddedState.SELF_ADDED){
            if (mView!=null){
                mView.onDeviceAddedByMyself();
            }
            return;
        }
        OnlineType onlineType = deviceAddedOnlineInfoV4.getOnlineType();
        if (onlineType== OnlineType.OFFLINE||onlineType== OnlineType.OTHER){
            if (mView!=null){
                mView.onDeviceOffline(deviceAddedOnlineInfoV4.getDeviceId());
            }
        }
        else{
            // Any other online type, including null, counts as addable here.
            if (mView!=null){
                mView.onDeviceCanAdd(deviceAddedOnlineInfoV4.getDeviceId());
            }
        }
    }
}
