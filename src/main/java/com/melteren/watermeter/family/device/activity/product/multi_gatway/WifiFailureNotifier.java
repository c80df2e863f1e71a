/*
 * Final step of the retry chain, run on the UI thread. If the phone is now on a network containing
 * the prefix, it opens the search screen and finishes. Otherwise it hides the progress dialog and
 * shows a Snackbar that names the required prefix and offers a settings action.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import com.google.android.material.snackbar.Snackbar;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.GatewayWifiManager;

class WifiFailureNotifier implements Runnable {
    final WifiRetryWait retry;
    WifiFailureNotifier(WifiRetryWait retry) {
        this.retry = retry;
    }

    @Override
    public void run() {
        boolean connected = retry.check.task.activity.isWifiConnected();
        if (connected) {
            MultifuncationGatwaySearchActivity.start(retry.check.task.activity.mContext, retry.check.task.activity.deviceType);
            retry.check.task.activity.finish();
        } else {
            retry.check.task.activity.hideProgressDialog();
            String tips = String.format(retry.check.task.activity.getString(R.string.wifi_connect_failed_tips_message),
                    GatewayWifiManager.getInstance(retry.check.task.activity.mContext).getSsidPrefix());
            // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or its action is
            // tapped.
            Snackbar.make(retry.check.task.activity.mRootView,
                    tips,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(retry.check.task.activity.getString(R.string.common_setting), new OpenWifiSettingsListener(this)).show();
        }
    }
}
