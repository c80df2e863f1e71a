/*
 * Copies the cloud push device id into PushChannel, then asks PushChannel to register this device
 * with RAPI.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * 同步阿里云CloudChannel的DeviceId的线程
 */
final class DeviceIdSyncTask implements Runnable {

    final AliCloudRegisterCallback callback;

    DeviceIdSyncTask(AliCloudRegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Logger.d("Ali cloudChannel DeviceId: " + callback.cloudPushService.getDeviceId());
        PushChannel.getInstance();
        // setDeviceId ignores an empty id, so register() then stops at its empty device id check.
        PushChannel.setDeviceId(callback.cloudPushService.getDeviceId());
        PushChannel.getInstance().register();
    }
}
