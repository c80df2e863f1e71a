/*
 * Wraps the BLLetAsync singleton for the app. SDK init and destroy run synchronously and answer
 * the caller's IBLCallback at once. Account, device, family, sub-device, product and IR calls
 * instead give the SDK a small adapter that forwards its result string. A location request
 * combines three pieces: a receiver registered for LocationHelper's result broadcast,
 * LocationHelper doing the locating, and a single-thread executor that fires a timeout task after
 * 50 seconds. requestLocation replaces the receiver, helper and executor fields and handleLocation
 * tears them down, so overlapping requests share and reset this state.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import cn.com.broadlink.blletasync.BLLetAsync;

import com.qualerix.mobile.lib.base.AppConfig;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;
import com.qualerix.mobile.lib.xbase.util.AmapHelper;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BroadlinkManager {

    private static final String defaultLicense = "YOUR_BROADLINK_LICENSE";

    LocationHelper locationHelper;
    LocationReceiver locationReceiver;
    ScheduledExecutorService timeoutExecutor;
    /**
     * Read from XBase when the manager is constructed, so XBase must already hold its application
     * before the first instance is created.
     */
    Context context = XBase.getInstance().getApplication();
    private static final int LOCATION_TIMEOUT_MS = 50000;

    /**
     * 使用 license 初始化 BroadLink SDK，license 为空时使用默认 license
     */
    public void initSdk(String license, IBLCallback iblCallback) {

        // An empty or null license falls back to the placeholder default, and the channel is the
        // host app's package name.
        String inputStr = JsonUtils.builder().put("license", TextUtils.isEmpty(license) ? defaultLicense : license)
                                   .put("channel", AppConfig.getInstance().getContext().getPackageName())
                                   .put("loglevel", 4)
                                   .build();

        try {
            String ret = BLLetAsync.getInstance()
                                    .sdkInit(context.getApplicationContext(), inputStr);
            Logger.d("BLLetAsync sdkInit result=" + ret);
            // The callback gets the raw sdkInit result string. If sdkInit throws, the callback
            // gets the exception text.
            iblCallback.onResult(ret);
        } catch (Exception e) {
            Logger.e("BLLetAsync sdkInit exception=" + e.toString());
            iblCallback.onResult(e.toString());
        }
    }

    /**
     * 获取当前位置，并逆地理编码为国家、省份、城市后回调
     */
    public void requestLocation(@NotNull IBLCallback iblCallback) {
        // 注册位置相关广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_LOCATION");
        // handleLocation unregisters the receiver but leaves the field set, so a later request can
        // try to unregister it a second time; Android then throws IllegalArgumentException, which
        // is ignored here.
        if (locationReceiver != null) {
            try {
                context.unregisterReceiver(locationReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // shutdownNow drops the previous request's pending timeout task, so it cannot fire for a
        // request that has been replaced.
        if (timeoutExecutor != null) {
            timeoutExecutor.shutdownNow();
        }
        locationReceiver = new LocationReceiver(iblCallback);
        // RECEIVER_NOT_EXPORTED exists from API 33. The broadcast still arrives because
        // LocationHelper addresses it to this app's own package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(locationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(locationReceiver, intentFilter);
        }

        // 开启获取位置信息操作
        locationHelper = LocationHelper.getInstance(context);
        // If a locating run is already active, startIfIdle starts nothing and this new receiver
        // waits for that run's broadcast.
        locationHelper.startIfIdle();

        timeoutExecutor = Executors.newSingleThreadScheduledExecutor();
        // The timeout is armed for every request, whether or not a new run started. handleLocation
        // cancels it by shutting down the executor.
        timeoutExecutor.schedule(new LocationTimeoutTask(this, iblCallback), LOCATION_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    public void manageAccount(String bl_method, String bl_params, IBLCallback iblCallback) {

        BLLetAsync.getInstance()
                  .accountManagement(bl_method, bl_params,
                  new AccountCallback(this, iblCallback));
    }

    public void configureDevice(@NotNull final String bl_method, @NotNull final String ssid, @NotNull final IBLCallback iblCallback) {
        try {
            BLLetAsync.getInstance().deviceConfig(bl_method, ssid,
                    new DeviceConfigCallback(this, iblCallback));
        } catch (NullPointerException e) {
            Logger.e("BLLetAsync sdkDestroy deviceConfig=" + e.toString());
            iblCallback.onResult(e.toString());
        }
    }

    public void manageFamily(@NotNull final String bl_method, @NotNull final String bl_params, @NotNull final IBLCallback iblCallback) {
        BLLetAsync.getInstance()
                  .familyManagement(bl_method, bl_params,
                  new FamilyCallback(this, iblCallback));
    }

    public void controlDevice(@NotNull final String bl_method, @NotNull final String bl_did,
            @NotNull final String bl_cid, @NotNull final String bl_params, @NotNull final IBLCallback iblCallback) {
        BLLetAsync.getInstance()
                  .deviceControl(bl_method, bl_did, bl_cid, bl_params,
                          new DeviceControlCallback(this, iblCallback));
    }

    public void manageSubDevice(@NotNull final String bl_method, @NotNull final String bl_mac, @NotNull final String bl_params,
            @NotNull final IBLCallback iblCallback) {
        BLLetAsync.getInstance()
                .subDeviceManagement(bl_method, bl_mac, bl_params,
                        new SubDeviceCallback(this, iblCallback));
    }

    public void manageProduct(@NotNull final String bl_method, @NotNull final String bl_params, @NotNull final IBLCallback iblCallback) {
        BLLetAsync.getInstance().productManagement(bl_method, bl_params, new ProductCallback(this, iblCallback));
    }

    public void requestIrService(@NotNull final String bl_method, @NotNull final String bl_params, @NotNull final IBLCallback iblCallback) {
        BLLetAsync.getInstance().iRService(bl_method, bl_params, new IrCallback(this, iblCallback));
    }

    /**
     * Static, so it needs no manager instance. Success is reported as a JSON object with status 0,
     * and failure as the exception text.
     */
    public static void destroySdk(IBLCallback iblCallback) {

        try {
            BLLetAsync.getInstance().sdkDestroy();
            Logger.d("BLLetAsync sdkDestroy execute");
            iblCallback.onResult(JsonUtils.builder().put("status", 0).build());
        } catch (Exception e) {
            Logger.e("BLLetAsync sdkDestroy exception=" + e.toString());
            iblCallback.onResult(e.toString());
        }
    }

    private void handleLocation(Location location, IBLCallback iblCallback) {
        // Reverse geocoding starts before the cleanup below, so RegeoCallback answers the caller
        // asynchronously after this method returns.
        AmapHelper.regeo(location.getLatitude(), location.getLongitude(),
                new RegeoCallback(this, iblCallback));

        if (locationHelper != null) {
            locationHelper.cancelTimeKiller();
            locationHelper.releaseLocationUtil();
        }
        // Shutting down discards the scheduled LocationTimeoutTask, so it never runs once a fix
        // has arrived.
        timeoutExecutor.shutdownNow();
        timeoutExecutor = null;
        if (locationReceiver != null) {
            context.unregisterReceiver(locationReceiver);
        }
    }

    // 位置接收广播实现
    final class LocationReceiver extends BroadcastReceiver {

        private IBLCallback callback;

        LocationReceiver(IBLCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {

            // A failure broadcast (result false) or one without a location is ignored here. The
            // receiver stays registered, and only the scheduled timeout task remains pending for
            // this request.
            boolean result = intent.getBooleanExtra("result", false);
            Location location = (Location) intent.getParcelableExtra("location");
            if (result && location != null) {
                handleLocation(location, callback);
            }
        }
    }

}
