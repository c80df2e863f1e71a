/*
 * Shows a timed progress count while it polls the cloud to see whether one device has come online.
 * It keeps two independent subscriptions: the poll, which ends on the first ONLINE result, and the
 * progress count, which stops the poll and reports failure when it reaches 100. Both report to the
 * view on the main thread. Each has its own stop method, so callers must stop the progress
 * themselves once the device is online.
 */
package com.velravik.video.addDevice.presenter;

import android.content.Context;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.addDevice.model.CheckDevStatusModelImpl;
import com.velravik.video.addDevice.model.ICheckDevStatusModel;
import com.velravik.video.addDevice.view.ICheckDevOnlineView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description：检测设备是否在线的逻辑
 */

public class CheckDevOnlinePresenterImpl implements ICheckDevOnlinePresenter {
    private static final String TAG = "CheckDevOnlinePresenterImpl";
    private Context mContext;
    /**
     * The device id is fixed at construction; every poll and every view callback uses it.
     */
    private final String mDeviceId;
    /**
     * Held so that stopCheckOnlineStatus can cancel the poll; it stays null until
     * startCheckOnlineStatus runs.
     */
    private Subscription mCheckSubscrip;
    private Subscription mProcessSubscrip;

    private ICheckDevStatusModel mCheckStatusModel;
    private ICheckDevOnlineView mView;

    public CheckDevOnlinePresenterImpl(Context context, ICheckDevOnlineView view, String deviceId) {
        this.mContext = context;
        this.mView = view;
        this.mDeviceId = deviceId;
        mCheckStatusModel = new CheckDevStatusModelImpl();
    }

    @Override
    public void startCheckOnlineStatus(String deviceId) {
        // The first poll runs after 2 s, then one runs every 6 s. flatMap does not wait for the
        // previous request, so a slow reply can overlap the next poll, and onErrorResumeNext keeps
        // a failed request from ending the interval.
        mCheckSubscrip = Observable.interval(2000, 6000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<DeviceAddedOnlineInfoV4>>() {
                    @Override
                    public Observable<DeviceAddedOnlineInfoV4> call(Long aLong) {
                        return mCheckStatusModel.checkDeviceState(mDeviceId)
                                .onErrorResumeNext(Observable.<DeviceAddedOnlineInfoV4>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
                        OnlineType onlineType = deviceAddedOnlineInfoV4.getOnlineType();
                        // Polling stops at the first ONLINE result, and any other state keeps it
                        // going. A failed poll emits nothing, so polling goes on until the device
                        // is online or the progress timeout stops it.
                        if (onlineType == OnlineType.ONLINE) {
                            if (mView != null) {
                                mView.onDevIsOnline(mDeviceId);
                            }
                            stopCheckOnlineStatus();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void startProgress() {
        // Emits 0 through 100. concatMap keeps the order, and with the sleep the values come about
        // one second apart, so the whole sequence lasts roughly 101 s.
        mProcessSubscrip = Observable.range(0, 101)
                .concatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Integer integer) {
                        try {
                            // The sleep runs on the thread from Schedulers.newThread(), so the UI
                            // thread is not blocked.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return Observable.just(integer);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Value 100 is the timeout: the poll is stopped and failure is reported
                        // instead of showing 100, so the view only ever gets progress 0 to 99.
                        if (integer==100){
                            stopCheckOnlineStatus();
                            if (mView!=null){
                                mView.onDevOnlineFailed(mDeviceId);
                            }
                            return;
                        }
                        if (mView != null) {
                            mView.onDevOnlineProgress(integer);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        LogUtil.d(TAG, "stop progress");
                    }
                });
    }

    @Override
    public void stopCheckOnlineStatus() {
        // The guard makes a call before start, or a second call, do nothing.
        if (mCheckSubscrip != null && !mCheckSubscrip.isUnsubscribed()) {
            mCheckSubscrip.unsubscribe();
        }
    }

    @Override
    public void stopProgress() {
        // Same guard as stopCheckOnlineStatus, applied to the progress sequence.
        if (mProcessSubscrip != null && !mProcessSubscrip.isUnsubscribed()) {
            mProcessSubscrip.unsubscribe();
        }
    }
}
