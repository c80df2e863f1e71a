/*
 * Worker-thread step of the retry chain: waits 2000 ms, then posts the final check to the UI
 * thread; an interrupt during the sleep ends the chain without that check.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

class DelayedCheckTask implements Runnable {
    final CheckConnectTask checkTask;

    DelayedCheckTask(CheckConnectTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2 * 1000);
            checkTask.retryTask.activity.runOnUiThread(new ShowFailureSnackbarTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
