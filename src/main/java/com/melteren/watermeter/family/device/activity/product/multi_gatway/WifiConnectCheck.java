/*
 * Runs on the UI thread after WifiConnectTask's delay. If the phone is already on a network
 * containing the prefix, it goes straight to the search screen. Otherwise it tries connectToSsid
 * once more, and on any non-success result it starts WifiRetryWait for a final check.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import com.melteren.watermeter.util.GatewayWifiManager;

class WifiConnectCheck implements Runnable {
    final WifiConnectTask task;
    WifiConnectCheck(WifiConnectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A connection made during the wait counts as success without a new attempt.
        boolean connected = task.activity.isWifiConnected();
        if (connected) {
            MultifuncationGatwaySearchActivity.start(task.activity.mContext, task.activity.deviceType);
            task.activity.finish(); return;
        }
        GatewayWifiManager.ConnectResult res = GatewayWifiManager.getInstance(task.activity.mContext)
                .connectToSsid(task.ssid, task.password);
        if (res == GatewayWifiManager.ConnectResult.success) {
            MultifuncationGatwaySearchActivity.start(task.activity.mContext, task.activity.deviceType);
            task.activity.finish();
        } else {
            Thread thread = new Thread(new WifiRetryWait(this));
            thread.start();
        }
    }
}
