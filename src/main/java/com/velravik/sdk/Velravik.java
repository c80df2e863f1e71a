/*
 * Holds one process-wide instance, set by Builder.build. Three platform services are created with
 * each instance, so a rebuild replaces them. The device SDK, the account service and the Airlink
 * service come from their own static getters and are shared across rebuilds.
 */
package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.AirlinkService;

/**
 * Entry point of the camera SDK. The application builds it once with new Builder(context).build();
 * get() then serves the platform services and the device SDK.
 */
public class Velravik {
    /**
     * It is volatile so that an instance built on one thread is seen by get on another.
     */
    private static volatile Velravik instance;

    private final Builder builder;
    private final PlatformDeviceService platformDeviceService = new PlatformDeviceService();
    private final PlatformDeviceInfoService platformDeviceInfoService = new PlatformDeviceInfoService();
    private final PushStatusService pushStatusService = new PushStatusService();

    private Velravik(Builder builder) {
        this.builder = builder;
    }

    /** Null until a Builder has been built. */
    public static Velravik get() {
        return instance;
    }

    public Builder getBuilder() {
        return builder;
    }

    public SdkManager getDeviceSdk() {
        return SdkManager.get();
    }

    public PlatformDeviceService getPlatformDeviceService() {
        return platformDeviceService;
    }

    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        return platformDeviceInfoService;
    }

    public PushStatusService getPushStatusService() {
        return pushStatusService;
    }

    public AccountService getAccountServiceV5() {
        return AccountService.getService();
    }

    public AirlinkService getAirlinkService() {
        return AirlinkService.getService();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            // Keeps the application context when there is one, so the SDK holds no Activity. The
            // given context is used when getApplicationContext returns null.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Context getContext() {
            return context;
        }

        /** Makes this the SDK get() returns; a later build replaces it. */
        public Velravik build() {
            // The instance is stored before build returns, so get() already serves it even if the
            // caller of build never keeps the result.
            instance = new Velravik(this);
            return instance;
        }
    }
}
