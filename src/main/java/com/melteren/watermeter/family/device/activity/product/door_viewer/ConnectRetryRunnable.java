/*
 * Starts the retry chain that startsmartAdd runs on connect_failed: on a background thread it
 * waits 2 seconds, then posts ConnectCheckRunnable to the UI thread. If interrupted, nothing is
 * posted.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

class ConnectRetryRunnable implements Runnable {

    final DoorViewerNetworkSettingActivity activity;
    final String ssid;
    final String password;

    ConnectRetryRunnable(DoorViewerNetworkSettingActivity activity, String ssid, String pass) {
        this.activity = activity;
        this.ssid = ssid;
        this.password = pass;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.runOnUiThread(new ConnectCheckRunnable(this));

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
