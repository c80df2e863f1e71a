/*
 * Holds the submitted credentials and the activity for the retry chain. It sleeps 2000 ms off the
 * UI thread so the connection can settle, then posts WifiConnectCheck to the UI thread.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

class WifiConnectTask implements Runnable {
    final String ssid;
    final String password;
    final MultifuncationGatwayNetworkSettingActivity activity;
    WifiConnectTask(MultifuncationGatwayNetworkSettingActivity activity, String ssid, String password) {
        this.activity = activity;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.runOnUiThread(new WifiConnectCheck(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
