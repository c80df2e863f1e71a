/*
 * Acts as the Snackbar action from WifiFailureNotifier and opens the system Wi-Fi settings through
 * the activity reached along the notifier, retry, check and task chain.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenWifiSettingsListener implements View.OnClickListener {
    final WifiFailureNotifier notifier;
    OpenWifiSettingsListener(WifiFailureNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onClick(View v) {
        notifier.retry.check.task.activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
