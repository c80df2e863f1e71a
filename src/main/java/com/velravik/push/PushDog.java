/*
 * Starts and stops the enabled push channels. Builder records which PushPlatform values are on and
 * holds their Push settings. register() installs a static watcher that forwards to the user's
 * watcher. It then registers the terminal and starts the service, registers with MiPushClient, or
 * connects a HuaweiApiClient, depending on what is enabled. unregister() disconnects Huawei,
 * unregisters XiaoMi and clears the static watcher.
 */
package com.velravik.push;

import android.content.Context;
import android.content.Intent;

import com.velravik.push.listener.HwOnConnectListener;
import com.velravik.push.listener.PushWatcher;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.video.jni.DanaPush;

import com.huawei.hms.api.HuaweiApiClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PushDog {
    /**
     * Kept by reference, not copied, so push() calls made on the same Builder after build() still
     * change what register() and unregister() see.
     */
    private Builder mBuilder;
    /**
     * HwOnConnectListener and the receivers read this in their constructors; it is null before
     * register() and after unregister().
     */
    public static PushWatcher staticWatcher;
    /**
     * Static, so each new PushDog replaces the watcher for every instance.
     */
    public static PushWatcher mUserWatcher;
    private HuaweiApiClient huaweiApiClient;

    public static class Builder{
        private Context mCtx;
        private PushWatcher mWatcher;
        private Map<PushPlatform, Boolean> mSupportedPushTypes;
        private Map<PushPlatform, Push> mSupportedPush;
        public Builder(Context context){
            mCtx=context;

            // Velravik starts enabled and the other three start disabled. Only push() enables them.
            // Only these four keys exist, so push() with any other platform throws.
            mSupportedPushTypes = new HashMap<>();
            mSupportedPushTypes.put(PushPlatform.Velravik, true);    //Velravik
            mSupportedPushTypes.put(PushPlatform.FCM, false);
            mSupportedPushTypes.put(PushPlatform.Huawei, false);
            mSupportedPushTypes.put(PushPlatform.XiaoMi, false);

            mSupportedPush = new HashMap<>();

        }

        public PushDog build(){
            return new PushDog(this);
        }

        protected Context getContext(){
            return mCtx;
        }
        protected Map<PushPlatform, Push> getSupportedPush(){
            // Unmodifiable view of the live map, not a snapshot.
            return Collections.unmodifiableMap(mSupportedPush);
        }
        protected Map<PushPlatform, Boolean> getSupportedPushTypes(){
            return Collections.unmodifiableMap(mSupportedPushTypes);
        }

        /**
         * A Push built without a platform gives a null key, which this map never holds, so it
         * throws too; so do Tencent_Xg, Baidu and Ali. A second Push for the same platform
         * replaces the first.
         */
        public Builder push(Push push){
            if(!mSupportedPushTypes.containsKey(push.getPushPlatform())){
                throw new UnsupportedOperationException(" UnSupported PushPlatform ! ");
            }
            mSupportedPushTypes.put(push.getPushPlatform(),true);
            mSupportedPush.put(push.getPushPlatform(),push);
            return this;
        }


        public Builder watcher(PushWatcher watcher){
            mWatcher = watcher;
            return this;
        }


    }

    private void installWatcher(){
        // The delegate reads mUserWatcher on each call, so the watcher of the most recently
        // constructed PushDog is the one that receives.
        staticWatcher = new PushWatcher() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msg ="PushWatcher onReceive :"+intent.getSerializableExtra("push_platform");
                if (mUserWatcher!=null){
                    mUserWatcher.onReceive(context,intent);
                }
            }
        };
    }

    private void uninstallWatcher(){
        staticWatcher = null;
    }

    public PushDog register(){
        // Must run before the Huawei branch, because HwOnConnectListener copies staticWatcher once
        // in its constructor.
        installWatcher();
        Map<PushPlatform, Boolean> mSupportedPushTypes = mBuilder.getSupportedPushTypes();
        Map<PushPlatform, Push> mSupportedPushs = mBuilder.getSupportedPush();
        // Velravik, XiaoMi and Huawei are always keys in this map, so these gets never return null
        // for unboxing.
        if (mSupportedPushTypes.get(PushPlatform.Velravik)){
            // Nothing sets Velravik to false, so this branch runs on every register(); its context
            // comes from the Velravik singleton, not from this builder.
            DanaPermission instance = DanaPermission.getInstance();
            DanaPush.registerTerminal(instance.getAppType(), instance.getApiType());
            DanaPushService.startService(Velravik.get().getBuilder().getContext());
        }
        if (mSupportedPushTypes.get(PushPlatform.XiaoMi)){
            // Not null: XiaoMi only becomes true through push(), which stores this Push at the
            // same time.
            Push push = mSupportedPushs.get(PushPlatform.XiaoMi);
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(mBuilder.getContext(), push.getAppId(), push.getKey());
        }
        if (mSupportedPushTypes.get(PushPlatform.Huawei)){
            HwOnConnectListener hwAppApiListener = new HwOnConnectListener(mBuilder.getContext());
            // One listener serves as both the connection and the failure callback; the client is
            // kept so unregister() can disconnect it.
            huaweiApiClient = new HuaweiApiClient.Builder(mBuilder.getContext())
                    .addApi(com.huawei.hms.support.api.push.HuaweiPush.PUSH_API)
                    .addConnectionCallbacks((HuaweiApiClient.ConnectionCallbacks) hwAppApiListener)
                    .addOnConnectionFailedListener((HuaweiApiClient.OnConnectionFailedListener) hwAppApiListener)
                    .build();
            huaweiApiClient.connect();
        }
        return this;
    }

    public PushDog unregister(){
        Map<PushPlatform, Boolean> mSupportedPushTypes = mBuilder.getSupportedPushTypes();
        mBuilder.getSupportedPush();
        if (mSupportedPushTypes.get(PushPlatform.Huawei)){
            if (huaweiApiClient!=null){
                huaweiApiClient.disconnect();
            }
        }
        if (mSupportedPushTypes.get(PushPlatform.XiaoMi)){
            com.xiaomi.mipush.sdk.MiPushClient.unregisterPush(mBuilder.getContext());
        }
        // Done last; receivers already constructed keep the watcher they copied.
        uninstallWatcher();
        return this;
    }

    private PushDog(Builder builder) {
        mBuilder = builder;
        mUserWatcher = builder.mWatcher;
    }






}
