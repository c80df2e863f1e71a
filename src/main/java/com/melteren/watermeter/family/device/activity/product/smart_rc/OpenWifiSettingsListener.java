/*
 * Action of the failure snackbar: reaches the activity through the chain of task references and
 * opens the system Wi-Fi settings so the user can join the network by hand.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.Intent;
import android.view.View;

class OpenWifiSettingsListener implements View.OnClickListener {
    final ShowFailureSnackbarTask snackbarTask;

    OpenWifiSettingsListener(ShowFailureSnackbarTask snackbarTask) {
        this.snackbarTask = snackbarTask;
    }

    @Override
    public void onClick(View v) {
        snackbarTask.delayedCheckTask.checkTask.retryTask.activity.startActivity(new Intent(android
                .provider.Settings.ACTION_WIFI_SETTINGS));
    }
}
