/*
 * Last step of the retry chain, run on the UI thread about four seconds after the first failed
 * attempt: it checks the current SSID once more and either opens the search screen or gives up,
 * dismissing the progress dialog and showing a snackbar.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import com.google.android.material.snackbar.Snackbar;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.GatewayWifiManager;

class ShowFailureSnackbarTask implements Runnable {
    final DelayedCheckTask delayedCheckTask;

    ShowFailureSnackbarTask(DelayedCheckTask delayedCheckTask) {
        this.delayedCheckTask = delayedCheckTask;
    }

    @Override
    public void run() {
        // Checked again because the phone may have joined a matching network during the wait.
        if (delayedCheckTask.checkTask.retryTask.activity.isWifiConnected()) {
            SmartRcSearchActivity.launch(delayedCheckTask.checkTask.retryTask.activity.mContext,
                    delayedCheckTask.checkTask.retryTask.activity.deviceType, delayedCheckTask
                            .checkTask.retryTask.ssid, delayedCheckTask.checkTask.retryTask
                            .password);
            delayedCheckTask.checkTask.retryTask.activity.finish();
        } else {
            delayedCheckTask.checkTask.retryTask.activity.hideProgressDialog();
            // The message is formatted with the gateway SSID prefix, LENGTH_INDEFINITE keeps the
            // snackbar up until it is dismissed, and its action opens Wi-Fi settings.
            Snackbar.make(delayedCheckTask.checkTask.retryTask.activity.mRootView, String.format
                    (delayedCheckTask.checkTask.retryTask.activity.getString(R.string
                            .wifi_connect_failed_tips_message), GatewayWifiManager.getInstance
                    (delayedCheckTask.checkTask.retryTask.activity
                            .mContext).getSsidPrefix()), Snackbar.LENGTH_INDEFINITE)
                    .setAction(delayedCheckTask.checkTask.retryTask.activity.getString(R.string
                            .common_setting), new OpenWifiSettingsListener(this)).show();
        }
    }
}
