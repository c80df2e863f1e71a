/*
 * Background step of the rollcode request. It waits one second, then posts SendRollcodeTask to the
 * UI thread, carrying the command, the shared count and the buffer on to the receiver. If
 * interrupted, it hides the progress dialog.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

class RollcodeTask implements Runnable {
    final RCConfigNetworkByBluetoothActivity activity;
    final byte[] command;
    final int[] resultSize;
    final byte[][] resultBuffer;

    RollcodeTask(RCConfigNetworkByBluetoothActivity activity, byte[] command, int[] resultSize, byte[][] resultBuffer) {
        this.activity = activity;
        this.command = command;
        this.resultSize = resultSize;
        this.resultBuffer = resultBuffer;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            activity.runOnUiThread(new SendRollcodeTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
            activity.hideProgressDialog();
        }
    }
}
