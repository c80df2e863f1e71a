/*
 * Drives a device settings screen. Each method requests data or an action through the model, the
 * device cache, the firmware helpers or the device info service, then moves the results onto the
 * Android main thread and reports them to the view. Firmware checks can run repeatedly, and the
 * subscription is kept in a field so cancelUpdateCheck can stop them. Deletion picks one of three
 * server calls, based on whether the cached device is owned and whether it is a hub sub device.
 * The load, check and delete methods each end by calling startTime on the SuspendManager for the
 * same device id.
 */
package com.velravik.video.setting.presenter;

import app.VelravikApplication;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.model.SettingModel;
import com.velravik.video.setting.view.SettingView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Presenter between SettingModel and SettingView. Both references are set in the constructor and
 * used later from callbacks that run on the main thread.
 */
public class SettingPresenterImpl implements SettingPresenter , SuspendManager.TimeCount {

    SettingModel model;
    SettingView view;
    /**
     * Subscription of the repeating firmware check created by startUpdateCheck. It is null until
     * that method runs, and cancelUpdateCheck uses it to stop the polling.
     */
    Subscription checkObservable;


    public SettingPresenterImpl(SettingModel model, SettingView view) {
        this.model = model;
        this.view= view;
    }

    @Override
    public void loadFirmwaveVersion(final String deviceId) {
        // Callbacks are moved to the main thread because they update the view.
        model.getDeviceFirmwaveVersion(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {

                        // Only the first entry of the list is used. A null or empty list leaves
                        // the view untouched, and an error reaches only the second callback, which
                        // does not notify the view.
                        if (devFirmwaveInfos != null && devFirmwaveInfos.size() > 0) {
                            DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(0);
                            String romVersion = devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion();
                            String romChangeLog = devFirmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog();
                            // The view receives the device id taken from the firmware entry, the
                            // current ROM version and the upgrade-needed flag.
                            view.onGetDeviceFirmwaveVersion(devFirmwaveInfo.getDeviceId(), devFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion(), devFirmwaveInfo.isNeedUpgrade());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        String error = "devFirmwaveInfos error = " + throwable.getMessage();
                    }
                });
        // Runs right after subscribing, so it happens before the asynchronous result arrives.
        startTime(deviceId);
    }

    @Override
    public void loadInfos(String deviceId) {
        // Device details and base info are two separate requests. They reach the view in whichever
        // order they finish, and an error in either one leaves its fields unset because onError is
        // empty.
        model.getDevice(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Device>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Device device) {
                        if (view != null) {
                            view.onGetDeviceId(deviceId, device.getAlias());
                            view.onGetOwner(DeviceHelper.getDeviceOwnerAlias(device));
                            // Only the first product type is shown, so an empty list would throw
                            // here inside onNext.
                            view.onGetProductType(device.getProductTypes().get(0).toString());
                        }
                    }
                });

        model.getDeviceBaseInfo(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceBaseInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeviceBaseInfo deviceBaseInfo) {
                        if (view != null) {
                            view.onGetProducer(deviceBaseInfo.getFactoryName());
                        }
                    }
                });
        startTime(deviceId);
    }


    /***
     * 启动升级检查定时任务
     */
    @Override
    public void startUpdateCheck(final String deviceId) {
        final List<String> ids = new ArrayList<>();
        ids.add(deviceId);
        // The interval waits 3000 * 2 = 6000 ms before its first tick and then ticks every 6000
        // ms. The first check therefore starts six seconds after this call and repeats until the
        // subscription is cancelled.
        checkObservable = Observable.interval(3000 * 2, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<List<DevFirmwaveInfo>>>() {
                    @Override
                    public Observable<List<DevFirmwaveInfo>> call(Long aLong) {
                        // Each tick runs a new check for the single id in ids, using the current
                        // account name and this device's upgrade type. A failed check is replaced
                        // by an empty Observable, so one error skips that tick instead of ending
                        // the interval.
                        return FirmwaveChecker
                                .checkFirmwave(VelravikApplication.getContext(),
                                        UserCache.getCache().getUser().getAccountName(),ids,UpgradeTypeUtil.getUpgradeType(deviceId))
                                .onErrorResumeNext(Observable.<List<DevFirmwaveInfo>>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                        // The emitted list is not read. After each check that emits, the entries
                        // of type 1 and type 0 are read back through FirmwaveHelper for this
                        // device and account, and both are passed to the view together.
                        DevFirmwaveInfo devFirmwaveInfo = FirmwaveHelper
                                .getDevFirmwaveInfoByType(VelravikApplication.getContext(),
                                        UserCache.getCache().getUser().getAccountName(),
                                        deviceId, 1);

                        DevFirmwaveInfo wukongFirmware = FirmwaveHelper
                                .getDevFirmwaveInfoByType(VelravikApplication.getContext(),
                                        UserCache.getCache().getUser().getAccountName(),
                                        deviceId, 0);
                        view.onFirmwaveInfo(devFirmwaveInfo, wukongFirmware);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        startTime(deviceId);
    }

    @Override
    public void cancelUpdateCheck() {
        // Does nothing if no check was started or the subscription is already unsubscribed.
        if (checkObservable!=null
                && !checkObservable.isUnsubscribed()){
            checkObservable.unsubscribe();
        }
    }


    @Override
    public void deleteDevice(String deviceId, String deviceName) {
        // The loading state is shown before branching, and every branch's success and failure
        // callbacks clear it again with onLoadFinish.
        view.onLoading();
        // Own devices are removed from the account, own sub devices through their hub, shared ones from the share list
        if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId)) && !DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))){
            // Success is reported from onNext for each result emitted; onCompleted does nothing.
            DeviceInfoService.getDeviceInfoService().delDevice(1, deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserDeviceDelResult>() {
                        @Override
                        public void onError(Throwable e) {
                            view.onLoadFinish();
                            view.onDeviceDeletedFail();
                        }

                        @Override
                        public void onNext(UserDeviceDelResult deviceDelResult) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeleted();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }else if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId)) && DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))){
            // The HubFunc is installed on the hub device, found through the sub device's hub id,
            // and the delete request is then sent through it.
            HubFunc hubFunc = new HubFunc();
            try {
                // If the hub does not support the function, the exception is only printed and the
                // delete request below is still made.
                hubFunc.install(DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(deviceId).getHubDeviceId()));
            } catch (NotSupportFuncException e){
                e.printStackTrace();
            }
            // Both outcomes build a message string and report to the view, but only when the view
            // is not null.
            hubFunc.deleteSubDevice(1,deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeleteSubDeviceResult>() {
                @Override
                public void call(DeleteSubDeviceResult deleteSubDeviceResult) {
                    String message = "delete sub device deleteSubDeviceResult" + deleteSubDeviceResult.toString();
                    if (view != null) {
                        view.onLoadFinish();
                        view.onDeviceDeleted();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    String message = "delete sub device throwable" + throwable.toString();
                    if (view != null) {
                        view.onLoadFinish();
                        view.onDeviceDeletedFail();
                    }
                }
            });
        }else if (!DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))){
            // A device that is not owned is removed from the share list with delSharedDevice,
            // whether or not it is a sub device.
            DeviceInfoService.getDeviceInfoService().delSharedDevice(1,deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserDeviceShareDelResult>() {
                        @Override
                        public void call(UserDeviceShareDelResult userDeviceShareDelResult) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeleted();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            view.onLoadFinish();
                            view.onDeviceDeletedFail();
                        }
                    });
        }
        // Runs right after the delete request is issued, not after it completes.
        startTime(deviceId);
    }

    @Override
    public void startTime(String deviceId) {
        // Delegates to the SuspendManager instance for this device id; the load, check and delete
        // methods above call it with the id they were given.
        SuspendManager.getInstance(deviceId).startTime();
    }


}
