package com.melteren.watermeter.family.device.activity.product.multi_gatway;

/**
 * Adds a second 2000 ms wait off the UI thread before posting WifiFailureNotifier. Together with
 * WifiConnectTask, the final verdict therefore comes at least 4 seconds after a connect_failed
 * result.
 */
class WifiRetryWait implements Runnable {
    final WifiConnectCheck check;
    WifiRetryWait(WifiConnectCheck check) {
        this.check = check;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            check.task.activity.runOnUiThread(new WifiFailureNotifier(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
