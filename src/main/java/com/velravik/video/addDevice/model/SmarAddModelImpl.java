/*
 * Runs the device-adding flow. startSmartAdd caches the Wi-Fi credentials and prepares the Airlink
 * singleton. It then asks AirlinkService for serial Wi-Fi info built from the SSID, the password
 * and the BSSID of the connected access point, and starts Airlink with that info. After a delay it
 * posts the returned check code as a local broadcast. stopSmartAdd cancels the pending chain,
 * stops Airlink and broadcasts a stop request. A shared started flag makes repeated starts do
 * nothing beyond re-saving the credentials, until a stop or an error in the chain clears it.
 */
package com.velravik.video.addDevice.model;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.utils.PhoneUtil;
import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.util.WifiCache;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SmarAddModelImpl implements ISmartAddModel {
    /**
     * Volatile because the error callback, which runs on the main thread, may clear it while other
     * calls read it.
     */
    private volatile boolean mIsAirLinkStarted = false;

    /**
     * Kept so stopSmartAdd can cancel the delayed chain; it is set to null after a stop or an
     * error.
     */
    private Subscription mGetSerialWifiInfoSubscription = null;


    /**
     * Parses a colon-separated hex MAC: "aa:bb:cc:01:02:03" becomes {170, 187, 204, 1, 2, 3}.
     * Fewer than six parts or a non-hex part throws, and inside the chain that reaches the error
     * callback.
     */
    private int[] convertBssidToIntArray(String macAddress) {

        int[] mac = new int[6];
        String[] macAddressParts = macAddress.split(":");
        for (int i = 0; i < 6; ++i) {
            mac[i] = Integer.parseInt(macAddressParts[i], 16);
        }
        return mac;
    }


    /**
     * 发送携带校验码的广播
     */
    private void sendStartCheckCodeBroadcast(String checkCode) {
        Intent intent = new Intent("ACTION_OBTAIN_CHECKCODE");
        intent.putExtra("check_code", checkCode);
        LocalBroadcastManager.getInstance(VelravikApplication.getContext()).sendBroadcast(intent);
    }

    /**
     * 发送广播停止查询局域网设备列表
     */
    private void sendStopCheckCodeBroadcast() {
        Intent intent = new Intent("ACTION_STOP_QUERY_DEV_IN_WIFI");
        // The synchronous send delivers to all receivers before stopSmartAdd returns.
        LocalBroadcastManager.getInstance(VelravikApplication.getContext()).sendBroadcastSync(intent);
    }

    /**
     * 配网程序是否在后台运行
     */
    public boolean isAirLinkStarted(){
        return mIsAirLinkStarted;
    }

    public void setIsAirLinkStarted(boolean isAirLinkStarted){
        mIsAirLinkStarted = isAirLinkStarted;
    }

    /**
     * 启动上报程序和wifi通信程序
     */
    @Override
    public void startSmartAdd(final WifiInfoEntity entity) {

        // Saved before the started check, so a call made while the flow is running still updates
        // the cached credentials.
        WifiCache.getInstance().saveWifiInfo(entity);

        if(isAirLinkStarted()){
            return;
        }
        setIsAirLinkStarted(true);

        // The interval sequence is 2 while preparing, 100 while the server request is pending, 2
        // once Airlink starts, and 21 after the check code is sent.
        if (!Airlink.getInstance().isPrepared()) {
            Airlink.getInstance().setInterval(2);
            Airlink.getInstance().prepare();
        }
        Airlink.getInstance().setInterval(100);
        // Timeline: a 500 ms delay, then the server request, then Airlink starts; 6000 ms later
        // the check code is broadcast.
        mGetSerialWifiInfoSubscription = Observable.just(null)
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Object, Observable<GetSerialWifiInfoResult>>() {
                    @Override
                    public Observable<GetSerialWifiInfoResult> call(Object adapter) {
                        WifiManager wifiManager = (WifiManager) Velravik.get().getBuilder().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        wifiManager.getScanResults();
                        // With no current Wi-Fi info this emits null. The next step then calls
                        // methods on null, and the chain ends in the error callback.
                        if (NetStateDetailUtil.getCurrentWifiInfo() != null) {
                            String bssid = NetStateDetailUtil.getCurrentWifiInfo().getBssid();
                            int[] mac = convertBssidToIntArray(bssid);
                            return AirlinkService.getService().getSerialWifiInfo(1, UserCache.getCache().getUser().getAccountName(), PhoneUtil.getCurrentLangue(), entity.getSsid(), entity.getPassword(), mac);
                        } else return Observable.just(null);
                    }
                })
                .flatMap(new Func1<GetSerialWifiInfoResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(GetSerialWifiInfoResult getSerialWifiInfoResult) {
                        Airlink.getInstance().setInterval(2);
                        // Airlink receives the server-built payload; the check code from the same
                        // result travels on to the next step.
                        Airlink.getInstance().start(getSerialWifiInfoResult.getSerialWifiInfo());
                        return Observable.just(getSerialWifiInfoResult.getCheckCode()).delay(6000, TimeUnit.MILLISECONDS);
                    }
                })
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String checkCode) {
                        Airlink.getInstance().setInterval(21);
                        sendStartCheckCodeBroadcast(checkCode);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object result) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Clearing the flag lets a later startSmartAdd run again after a
                                // failure.
                                mGetSerialWifiInfoSubscription = null;
                                setIsAirLinkStarted(false);
                            }
                        });
    }

    /**
     * 停止上报程序和wifi通信程序
     */
    @Override
    public void stopSmartAdd() {
        // When the flow is not marked as started, nothing is cancelled or stopped and no stop
        // broadcast is sent.
        if(!isAirLinkStarted()){
            return;
        }
        setIsAirLinkStarted(false);
        // The flag is cleared first, so a concurrent start can begin only after this stop has
        // begun.
        if (mGetSerialWifiInfoSubscription != null && !mGetSerialWifiInfoSubscription.isUnsubscribed()) {
            mGetSerialWifiInfoSubscription.unsubscribe();
            mGetSerialWifiInfoSubscription = null;
        }
        Airlink.getInstance().stop();
        sendStopCheckCodeBroadcast();
    }
}
