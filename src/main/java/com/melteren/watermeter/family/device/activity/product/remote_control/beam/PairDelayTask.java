/*
 * Waits one second off the UI thread, then runs PairRequestTask on it; the fields carry the pair
 * frame and this request's buffer holders down the chain.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

class PairDelayTask implements Runnable {
    final  BeamMyDeviceNewActivity activity;
    final byte[] requestBytes;
    final byte[][] buffers;
    final int[] counts;

    PairDelayTask(BeamMyDeviceNewActivity activity, byte[] requestBytes, byte[][] buffers, int[] counts) {
        this.activity = activity;
        this.requestBytes = requestBytes;
        this.buffers = buffers;
        this.counts = counts;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
            activity.runOnUiThread(new PairRequestTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
            // If interrupted no write happens, so the pair progress bar is hidden instead.
            activity.hideSyncProgress();
        }
    }
}
