/*
 * Runs device discovery for the add-device flow and collects every found device id in the shared
 * DevInfoEntityCache singleton. Ids arrive from three sources: the SDK's local network search, the
 * smart-link search callback, and a cloud poll of the devices in a target Wi-Fi, which starts when
 * a local broadcast delivers a check code. Each source only inserts a bare entity for an unknown
 * id. A separate 10 s poll then fetches details for everything cached and hands the sorted full
 * list to the view. startSearchDevice sets this up, and stopSearchDevice stops the local search
 * and detail poll, unregisters the receiver and empties the cache.
 */
package com.velravik.video.addDevice.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.addDevice.model.IQueryDevInfoModel;
import com.velravik.video.addDevice.model.QueryDevModelImpl;
import com.velravik.video.addDevice.util.DevInfoEntityCache;
import com.velravik.video.addDevice.view.ISearchDevView;
import com.velravik.video.jni.DanaSmartLink;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchDevPresenterImpl implements ISearchDevPresenter, OnLocalSearchCallback, DanaSmartLink.SearchCallbackListener {
    private static final String TAG = "SearchDevPresenterImpl";

    private ISearchDevView mView;

    /**
     * Subscription for the detail poll; it is replaced each time queryDeviceInfo runs, including
     * the retry from its own error handler.
     */
    private Subscription mOnSearchDeviceInfoResultBack;

    /**
     * Written by the start and stop search methods; it is volatile so that a write is seen by
     * other threads.
     */
    private volatile boolean mIsSearching = false;

    private IQueryDevInfoModel mQueryModel;

    public SearchDevPresenterImpl(ISearchDevView view) {
        this.mView = view;
        mQueryModel = new QueryDevModelImpl();
    }

    private boolean isIsSearching() {
        return mIsSearching;
    }

    private void queryDeviceInfo() {
        LogUtil.d(TAG, "queryDeviceInfo");
        // The first tick fires at once, then one fires every 10 s. Each tick sends the current
        // cache contents to the model, so ids added since the last tick are included.
        mOnSearchDeviceInfoResultBack = Observable.interval(0, 10 * 1000,
                TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<List<DeviceInfoEntity>>>() {
                    @Override
                    public Observable<List<DeviceInfoEntity>> call(Long aLong) {
                        LogUtil.d(TAG, "onSearchDeviceInfoResultBack flatMap");
                        return mQueryModel
                                .obtainDeviceInfos(DevInfoEntityCache.getInstance()
                                        .getDeviceInfoEntityList());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceInfoEntity>>() {
                    @Override
                    public void call(List<DeviceInfoEntity> deviceInfoEntity) {
                        if (mView != null) {
                            LogUtil.d(TAG, "onSearchDeviceInfoResultBack");
                            // The cache is updated only when a view exists. Then the whole cache,
                            // not just this reply, is sorted and passed on, so the view always
                            // sees every known device.
                            DevInfoEntityCache.getInstance().updateSearchDevList(deviceInfoEntity);
                            List<DeviceInfoEntity> allDeviceInfoEntities = DevInfoEntityCache
                                    .getInstance().getDeviceInfoEntityList();
                            DevInfoEntityCache.getInstance().sortList(allDeviceInfoEntities);
                            mView.onSearchDeviceInfoResultBack(allDeviceInfoEntities);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.d(TAG, "onSearchDeviceInfoResultBack throwable");
                        // An error from the model ends the interval sequence, so polling is
                        // restarted here. The new interval has no initial delay, so the retry is
                        // immediate.
                        queryDeviceInfo();
                    }
                });
    }

    private void setIsSearching(boolean isSearching) {
        this.mIsSearching = isSearching;
    }

    @Override
    public void onDeviceSearched(int index, LocalDevice localDevice) {
        // Only unknown ids are added, so a repeated search hit never replaces an entry whose
        // details were already fetched.
        if (DevInfoEntityCache.getInstance().getDeviceInfoEntity(localDevice.getDevice_id()) ==
                null) {
            DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
            deviceInfoEntity.setDeviceId(localDevice.getDevice_id());
            DevInfoEntityCache.getInstance().updateDevInfo(deviceInfoEntity);
        }
    }

    @Override
    public void onSearchError() {

    }

    @Override
    public void onSearchCallback(String deviceId) {
        // Applies the same insert-if-missing rule as onDeviceSearched, for ids reported by the
        // smart-link search.
        if (DevInfoEntityCache.getInstance().getDeviceInfoEntity(deviceId) == null) {
            DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
            deviceInfoEntity.setDeviceId(deviceId);
            DevInfoEntityCache.getInstance().updateDevInfo(deviceInfoEntity);
        }
        LogUtil.d("iotDevSearch", "onSearchCallback: deviceId = " + deviceId);
    }

    /**
     * The receiver is an inner, non-static class so it can start and stop the target-Wi-Fi poll on
     * this presenter. startSearchDevice registers it with the local broadcast manager.
     */
    public class CheckCodeQueryBroadcastReceiver extends BroadcastReceiver {
        public static final String ACTION_OBTAIN_CHECKCODE = "ACTION_OBTAIN_CHECKCODE";

        public static final String ACTION_STOP_QUERY_DEV_IN_WIFI = "ACTION_STOP_QUERY_DEV_IN_WIFI";

        public static final String EXTRA_CHECK_CODE = "check_code";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            String action = intent.getAction();

            if (CheckCodeQueryBroadcastReceiver.ACTION_OBTAIN_CHECKCODE.equals(action)) {
                // A missing extra gives null, which is passed through to the poll as the check
                // code.
                String checkCode = intent.getStringExtra(CheckCodeQueryBroadcastReceiver
                        .EXTRA_CHECK_CODE);
                queryDeviceIdInTargetWifi(checkCode);
                return;
            }

            if (CheckCodeQueryBroadcastReceiver.ACTION_STOP_QUERY_DEV_IN_WIFI.equals(action)) {
                stopQueryDeviceIdInTargetWifi();
            }
        }
    }

    private Subscription mSearchInTargetWifi;

    public void queryDeviceIdInTargetWifi(final String checkCode) {
        // Stopping the old poll first keeps at most one target-Wi-Fi poll running when a new check
        // code arrives.
        stopQueryDeviceIdInTargetWifi();
        mSearchInTargetWifi = Observable.interval(0, 2 * 1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<GetWifiDevicesResult>>() {
                    @Override
                    public Observable<GetWifiDevicesResult> call(Long aLong) {
                        // The account name is read from the user cache on every tick rather than
                        // once.
                        return Velravik.get().getAirlinkService().getDevicesInTargetWifi(1,
                                UserCache.getCache().getUser().getAccountName(), checkCode)
                                .onErrorResumeNext(Observable.<GetWifiDevicesResult>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetWifiDevicesResult>() {
                    @Override
                    public void call(GetWifiDevicesResult getWifiDevicesResult) {
                        // 获取到wifi 下的 deviceId
                        List<String> deviceIdsInWifi = getWifiDevicesResult.getDeviceIdsInWifi();
                        // Null or empty lists are skipped. Each new id is added as a bare entity,
                        // for the detail poll to fill in later.
                        if (deviceIdsInWifi != null && deviceIdsInWifi.size() > 0) {
                            for (String deviceId : deviceIdsInWifi) {
                                if (DevInfoEntityCache.getInstance().getDeviceInfoEntity
                                        (deviceId) == null) {
                                    DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
                                    deviceInfoEntity.setDeviceId(deviceId);
                                    DevInfoEntityCache.getInstance().updateDevInfo
                                            (deviceInfoEntity);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed request emits nothing, so polling goes on at its 2 s pace.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    private CheckCodeQueryBroadcastReceiver mCheckCodeQueryReceiver;

    @Override
    public void startSearchDevice() {
        setIsSearching(true);

        SdkManager mDeviceSdk = Velravik.get().getDeviceSdk();

        // Registering for search callbacks before the search starts means no early result is
        // missed.
        mDeviceSdk.cbDispatcher().searchDispatcher().register(this);
        mDeviceSdk.command().startSearchLocalDevice();

        if (mView != null)
            mView.onStartSearchingDevice();
        queryDeviceInfo();

        // The null check keeps a repeated start from registering a second receiver.
        if (null == mCheckCodeQueryReceiver) {
            mCheckCodeQueryReceiver = new CheckCodeQueryBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_OBTAIN_CHECKCODE);
            intentFilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_STOP_QUERY_DEV_IN_WIFI);
            LocalBroadcastManager.getInstance(VelravikApplication.getContext())
                    .registerReceiver(mCheckCodeQueryReceiver, intentFilter);
        }
    }

    /**
     * The target-Wi-Fi poll is cancelled only here; within this class it runs on the stop
     * broadcast and before each new query.
     */
    public void stopQueryDeviceIdInTargetWifi() {
        if (mSearchInTargetWifi != null && !mSearchInTargetWifi.isUnsubscribed())
            mSearchInTargetWifi.unsubscribe();
    }

    @Override
    public void stopSearchDevice() {
        setIsSearching(false);

        SdkManager mDeviceSdk = Velravik.get().getDeviceSdk();

        // Teardown mirrors startSearchDevice: callbacks are unregistered first, then the local
        // search and the detail poll are stopped.
        mDeviceSdk.cbDispatcher().searchDispatcher().unregister();
        mDeviceSdk.command().stopSearchLocalDevice();

        if (mOnSearchDeviceInfoResultBack != null && !mOnSearchDeviceInfoResultBack.isUnsubscribed()) {
            mOnSearchDeviceInfoResultBack.unsubscribe();
        }
        if (mView != null)
            mView.onStopSearchingDevice();

        // The cache is shared, so clearing it drops every found device, and the next search starts
        // from an empty list.
        DevInfoEntityCache.getInstance().clear();

        if (null != mCheckCodeQueryReceiver) {
            LocalBroadcastManager.getInstance(VelravikApplication.getContext())
                    .unregisterReceiver(mCheckCodeQueryReceiver);
            // Set back to null so that the next startSearchDevice registers a fresh receiver.
            mCheckCodeQueryReceiver = null;
        }
    }
}
