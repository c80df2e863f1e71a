/*
 * Runs on BroadlinkManager's scheduler when no good fix arrived within LOCATION_TIMEOUT_MS. It
 * reports the timeout text to the caller, stops the helper's time killer, drops its LocationUtil
 * and unregisters the location receiver.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

final class LocationTimeoutTask implements Runnable {

    final BroadlinkManager manager;
    final IBLCallback callback;

    LocationTimeoutTask(BroadlinkManager manager, IBLCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {

        // 时间到则认为获取位置信息失败
        callback.onResult("getLocation timeout");
        if (manager.locationHelper != null) {
            manager.locationHelper.cancelTimeKiller();
            manager.locationHelper.releaseLocationUtil();
        }
        if (manager.locationReceiver != null) {
            manager.context.unregisterReceiver(manager.locationReceiver);
        }
    }
}
