/*
 * Wraps each pair reply chunk in a SyncResult with the request's buffer and count holders and
 * posts it as handler message 2, so handleSyncResponse appends every chunk of one request to the
 * same 57-byte buffer.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.os.Message;

import com.melteren.watermeter.util.BluetoothUtil;

class PairResponseCallback implements BluetoothUtil.ReceiverDataCallBack {
    final PairRequestTask requestTask;

    PairResponseCallback(PairRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Chunks arriving after onDestroy find a null handler and are dropped.
        if (null != requestTask.delayTask.activity.handler) {
            BeamMyDeviceNewActivity.SyncResult syncResult = requestTask.delayTask.activity.new SyncResult(requestTask.delayTask.buffers, requestTask.delayTask.counts, data);
            Message message = new Message();
            message.what = 2;
            message.obj = syncResult;
            requestTask.delayTask.activity.handler.sendMessage(message);
        }
    }
}
