/*
 * Timeout task for one ping, keyed by device serial. When run, it looks up the pending ping
 * callback for that serial. If there is none it does nothing; otherwise it drops the serial's
 * futureMap entry and reports ERROR_TIMEOUT to the callback.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.xbase.device.callback.IPingDeviceCallback;

/**
 * Ping 设备的超时任务
 */
final class PingTimeoutTask implements Runnable {

    private final SDKDeviceManager sdkDeviceManager;

    private final String sn;

    PingTimeoutTask(SDKDeviceManager sdkDeviceManager, String sn) {
        this.sdkDeviceManager = sdkDeviceManager;
        this.sn = sn;
    }

    @Override
    public final void run() {
        // 超时
        IPingDeviceCallback callback = sdkDeviceManager.pingCallbackMap.get(sn);
        if (callback == null) {
            return;
        }
        sdkDeviceManager.futureMap.remove(sn);
        callback.onFailed(sn, "ERROR_TIMEOUT", "The ping device is timeout.");
    }
}
