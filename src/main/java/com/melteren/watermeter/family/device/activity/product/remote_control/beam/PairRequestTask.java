/*
 * On the UI thread, writes the pair frame with a PairResponseCallback and queues handler message 1
 * one second later, which resends unless a reply chunk cancels it first.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;

class PairRequestTask  implements Runnable {
    final PairDelayTask delayTask;

    PairRequestTask(PairDelayTask delayTask) {
        this.delayTask = delayTask;
    }

    @Override
    public void run() {
        RemoteControlSession.getInstance(delayTask.activity).writeBytes(delayTask.requestBytes, new PairResponseCallback(this));
        // No resend is queued once onDestroy has nulled the handler.
        if (null != delayTask.activity.handler) {
            delayTask.activity.handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }
}
