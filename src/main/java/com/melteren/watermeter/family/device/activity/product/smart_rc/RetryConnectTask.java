/*
 * First step of the retry chain started when connecting returns connect_failed; it holds the
 * activity and the entered credentials, which every later task reads through this object.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

class RetryConnectTask implements Runnable {
    final SmartRcNetworkSettingActivity activity;
    final String ssid;
    final String password;

    RetryConnectTask(SmartRcNetworkSettingActivity activity, String ssid, String password) {
        this.activity = activity;
        this.ssid = ssid;
        this.password = password;
    }


    /**
     * 延时检测wifi有没有连接到设备
     */
    @Override
    public void run() {
        try {
            // The sleep runs on this worker thread, but the check needs the UI thread, so it is
            // posted there.
            Thread.sleep(2 * 1000);
            activity.runOnUiThread(new CheckConnectTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
