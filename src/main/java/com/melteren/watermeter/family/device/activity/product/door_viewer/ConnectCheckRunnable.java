/*
 * Second step of the connect retry chain, run on the UI thread after ConnectRetryRunnable's
 * 2-second wait. If the phone is already on a network whose SSID contains the prefix, or a fresh
 * connectToSsid attempt with the same credentials succeeds, it opens the search screen and closes
 * the setting screen. Otherwise it starts DelayedRecheckRunnable for one final check.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

import com.melteren.watermeter.util.GatewayWifiManager;

class ConnectCheckRunnable implements Runnable {

    /**
     * Holds the activity, SSID and password; DelayedRecheckRunnable, ConnectFailedRunnable and the
     * snackbar listener all reach them through this same chain.
     */
    final ConnectRetryRunnable retryRunnable;

    ConnectCheckRunnable(ConnectRetryRunnable runnable) {
        retryRunnable = runnable;
    }

    @Override
    public void run() {
        //判断连接的wifi是不是设备的
        if (retryRunnable.activity.isConnectedToTargetWifi()) {
            DoorViewerSearchActivity.launch(retryRunnable.activity.mContext,
                    retryRunnable.activity.deviceType,
                    retryRunnable.ssid,
                    retryRunnable.password);
            retryRunnable.activity.finish();
        }else {
            GatewayWifiManager.ConnectResult connectResult =
                    GatewayWifiManager.getInstance(retryRunnable.activity.mContext).
                            connectToSsid(retryRunnable.ssid, retryRunnable.password);
            if (connectResult == GatewayWifiManager.ConnectResult.success) {
                DoorViewerSearchActivity.launch(retryRunnable.activity.mContext,
                        retryRunnable.activity.deviceType,
                        retryRunnable.ssid,
                        retryRunnable.password);
                retryRunnable.activity.finish();

            }else {
                //等2000，然后去ui线程显示切换网络
                new Thread(new DelayedRecheckRunnable(this)).start();
            }
        }
    }
}
