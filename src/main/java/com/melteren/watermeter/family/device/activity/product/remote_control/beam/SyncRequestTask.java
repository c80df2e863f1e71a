/*
 * On the UI thread, writes the sync frame with a SyncResponseCallback and queues handler message 3
 * one second later, which resends unless a reply chunk cancels it first.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;

class SyncRequestTask implements Runnable {
    final SyncDelayTask delayTask;

    SyncRequestTask(SyncDelayTask delayTask) {
        this.delayTask = delayTask;
    }

    @Override
    public void run() {
        RemoteControlSession.getInstance(delayTask.activity).writeBytes(delayTask.requestBytes, new SyncResponseCallback(this));
        // No resend is queued once onDestroy has nulled the handler.
        if (null != delayTask.activity.handler) {
            delayTask.activity.handler.sendEmptyMessageDelayed(3, 1000L);
        }
    }
}
