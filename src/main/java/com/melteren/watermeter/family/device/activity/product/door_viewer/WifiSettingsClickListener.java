/*
 * Action for the snackbar shown by ConnectFailedRunnable: opens the system Wi-Fi settings from the
 * setting activity, which it reaches through the runnable chain it was built with.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener {

    final ConnectFailedRunnable failedRunnable;

    WifiSettingsClickListener(ConnectFailedRunnable failedRunnable) {
        this.failedRunnable = failedRunnable;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        failedRunnable.recheckRunnable.checkRunnable.retryRunnable.activity.startActivity(intent);
    }
}
