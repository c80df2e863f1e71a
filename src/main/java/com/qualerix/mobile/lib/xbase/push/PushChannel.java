/*
 * Holds push state for the whole process in static atomics, a registered flag and the device id,
 * and registers this device with RAPI. register() sends registerUserDevice only when the flag is
 * clear, an access token exists and a device id is set. It leaves the flag to
 * PushRegisterCallback, which sets it on success. unregister() clears the flag before sending
 * unRegisterUserDevice. initPushServices starts the cloud push registration, whose success
 * callback sets the device id and calls register().
 */
package com.qualerix.mobile.lib.xbase.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class PushChannel {

    private static final int channelId = 7;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PushChannel instance = null;

    private static final String miPushAppId = "YOUR_MIPUSH_APP_ID";
    private static final String miPushAppKey = "YOUR_MIPUSH_APP_KEY";

    /**
     * Set true only by PushRegisterCallback on a successful reply, and set false by unregister
     * before its request is sent.
     */
    private static final AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * Starts empty, and setDeviceId never stores an empty or null value, so once set it only
     * changes to another non-empty id.
     */
    static final AtomicReference<String> deviceId = new AtomicReference<>("");

    private PushChannel() {}

    public static PushChannel getInstance() {
        if (instance == null) {
            synchronized (PushChannel.class) {
                if (instance == null) {
                    instance = new PushChannel();
                }
            }
        }

        return instance;
    }

    private static boolean isRegistered() {
        Logger.i("current PushChannel state: " + (registered.get() ? "Registered" : "Unregister"));
        return registered.get();
    }

    private static String getDeviceId() {
        Logger.i("Get the mobile DeviceID: " + deviceId.get());
        if (!TextUtils.isEmpty(deviceId.get())) {
            return deviceId.get();
        } else {
            return "";
        }
    }

    /**
     * 注册客户端到 RAPI 获取Channel
     */
    public final void register() {
        Logger.d("Start to register the PushChannel to RAPI");
        if (isRegistered()) {
            Logger.w("The PushChannel is Registered, so do nothing.");
            return;
        }

        // Registration needs a logged-in user. With no access token this returns, so register()
        // must be called again after login to take effect.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getAccessToken())) {
            Logger.w("Currently not logged in. so do nothing.");
            return;
        }

        if (TextUtils.isEmpty(getDeviceId())) {
            Logger.w("The Mobile DeviceId is empty. so do nothing.");
            return;
        }

        Logger.i("Start call to register the Push Channel.");

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.server.service.pushmessagegw.registerUserDevice")
                .setAPIVersion("1.0")
                .addStringParams("deviceId", getDeviceId())
                .addStringParams("deviceType", "ANDROID")
                .setPversion("1.0.0")
                .build();

        // The flag is not set here. PushRegisterCallback sets it only on a successful reply, so a
        // failed call leaves a later register() free to try again.
        RKRapiClient.getInstance().sendRequest(request, new PushRegisterCallback(this));
    }

    /**
     * 反注册 RAPI 中的客户端channel
     */
    public final synchronized void unregister() {
        if (!isRegistered()) {
            Logger.w("The PushChannel is UnRegistered, so do nothing.");
            return;
        }

        // The flag is cleared before the request goes out, so it stays cleared even if the
        // unregister call fails, and the next register() is not blocked.
        setRegistered(false);

        Logger.i("Start call to unRegister the Push Channel.");

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.server.service.pushmessagegw.unRegisterUserDevice")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .build();

        RKRapiClient.getInstance().sendRequest(request, new PushUnregisterCallback(this));
    }

    /**
     * 初始化推送服务：阿里云、小米及华为推送通道
     */
    private static void initPushServices(Context context) {

        Logger.i("Start to init AliCloudChannel.");
        // 初始化移动推送通道
        PushServiceFactory.init(context);
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();

        Logger.i("Start to register the AliCloudChannel.");
        // 注册到阿里云推送通道
        cloudPushService.register(context, new AliCloudRegisterCallback(cloudPushService));

        Logger.i("Start to register the XiaoMi Push.");
        // XiaoMiChannel
        MiPushRegister.register(context, miPushAppId, miPushAppKey);

        Logger.i("Start to register the HuaWei Push.");
        // HuaWeiChannel
        HuaWeiRegister.register(context);
    }

    static void setRegistered(boolean regist) {
        registered.getAndSet(regist);
        Logger.i("current PushChannel state updated: " + (registered.get() ? "Registered" : "Unregister"));
    }

    static void setDeviceId(final String id) {
        // Empty or null ids are dropped, so an empty read cannot overwrite an id already stored.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        deviceId.getAndSet(id);
        Logger.i("Set the mobile DeviceID: " + deviceId.get());
    }
}
