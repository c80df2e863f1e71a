/*
 * Runs on the UI thread after the first two-second wait and picks the next step: if the current
 * SSID contains the gateway prefix, or a second connectToSsid call returns success, it opens the
 * search screen with the entered credentials and closes the settings screen.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import com.melteren.watermeter.util.GatewayWifiManager;

class CheckConnectTask implements Runnable {
    final RetryConnectTask retryTask;

    CheckConnectTask(RetryConnectTask retryTask) {
        this.retryTask = retryTask;
    }

    @Override
    public void run() {
        if (retryTask.activity.isWifiConnected()) {
            SmartRcSearchActivity.launch(retryTask.activity.mContext, retryTask.activity
                    .deviceType, retryTask.ssid, retryTask.password);
            retryTask.activity.finish();
        } else {
            final GatewayWifiManager.ConnectResult result = GatewayWifiManager.getInstance(retryTask
                    .activity.mContext)
                    .connectToSsid(retryTask.ssid, retryTask.password);

            if (result ==  GatewayWifiManager.ConnectResult.success) {
                SmartRcSearchActivity.launch(retryTask.activity.mContext, retryTask.activity
                        .deviceType, retryTask.ssid, retryTask.password);
                retryTask.activity.finish();
            } else {
                // The final two-second wait runs on its own thread so it does not block the UI
                // thread.
                new Thread(new DelayedCheckTask(this)).start();
            }
        }
    }
}
