/*
 * Waits one second on its own thread, then runs a SyncRequestTask built from this task on the
 * activity's UI thread. An interrupted wait instead hides the activity's sync progress bar.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;

class SyncDelayTask implements Runnable {
    final  BeamMyDeviceNewActivity activity;
    /**
     * The frame, buffer holder and count holder are kept unchanged for the SyncRequestTask that
     * receives this task.
     */
    final byte[] requestBytes;
    final byte[][] buffers;
    final int[] counts;

    SyncDelayTask(BeamMyDeviceNewActivity activity, byte[] requestBytes, byte[][] buffers, int[] counts) {
        this.activity = activity;
        this.requestBytes = requestBytes;
        this.buffers = buffers;
        this.counts = counts;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
            activity.runOnUiThread(new SyncRequestTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.mProgressBarSync.setVisibility(View.GONE);
                }
            });
        }
    }
}
