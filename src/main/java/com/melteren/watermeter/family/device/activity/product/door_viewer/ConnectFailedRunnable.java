/*
 * Last step of the connect retry chain, run on the UI thread after a second 2-second wait. It
 * checks once more whether the phone is on a network whose SSID contains the prefix and, if so,
 * moves on to the search screen. Otherwise it ends the wait by hiding the progress dialog and
 * shows a snackbar whose action opens system Wi-Fi settings. No further attempt is scheduled.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

import com.google.android.material.snackbar.Snackbar;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.GatewayWifiManager;

class ConnectFailedRunnable implements Runnable {

    final DelayedRecheckRunnable recheckRunnable;

    ConnectFailedRunnable(DelayedRecheckRunnable recheckRunnable) {
        this.recheckRunnable = recheckRunnable;
    }

    @Override
    public void run() {
        if (recheckRunnable.checkRunnable.retryRunnable.activity.isConnectedToTargetWifi()) {
            DoorViewerSearchActivity.launch(recheckRunnable.checkRunnable.retryRunnable.activity.mContext,
                    recheckRunnable.checkRunnable.retryRunnable.activity.deviceType,
                    recheckRunnable.checkRunnable.retryRunnable.ssid,
                    recheckRunnable.checkRunnable.retryRunnable.password);
            recheckRunnable.checkRunnable.retryRunnable.activity.finish();
        }else {
            recheckRunnable.checkRunnable.retryRunnable.activity.hideProgressDialog();
            // The tip is formatted with the current SSID prefix and anchored to the activity's
            // root view; LENGTH_INDEFINITE keeps it visible until it is dismissed or its action is
            // used.
            Snackbar snackbar = Snackbar.make(recheckRunnable.checkRunnable.retryRunnable.activity.mRootView,
                    String.format(recheckRunnable.checkRunnable.retryRunnable.activity.getString(R.string.wifi_connect_failed_tips_message), GatewayWifiManager.getInstance(recheckRunnable.checkRunnable.retryRunnable.activity.mContext).getSsidPrefix()), Snackbar.LENGTH_INDEFINITE)
                    .setAction(recheckRunnable.checkRunnable.retryRunnable.activity.getString(R.string.common_setting), new WifiSettingsClickListener(this));
            snackbar.show();
        }
    }
}
