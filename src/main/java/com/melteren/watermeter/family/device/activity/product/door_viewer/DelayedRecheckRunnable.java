/*
 * Background wait between the second connect attempt and the final check: sleeps 2 seconds, then
 * posts ConnectFailedRunnable to the UI thread, or posts nothing if interrupted.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

class DelayedRecheckRunnable implements Runnable {

    final ConnectCheckRunnable checkRunnable;

    DelayedRecheckRunnable(ConnectCheckRunnable checkRunnable) {
        this.checkRunnable = checkRunnable;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            checkRunnable.retryRunnable.activity.runOnUiThread(new ConnectFailedRunnable(this));

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
