/*
 * On the UI thread, logs the command and writes it through the session with a new
 * RollcodeReceiver. It then sets up the 3-second retry message, which the first reply chunk
 * cancels.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import com.melteren.watermeter.R;

import java.util.Arrays;

class SendRollcodeTask implements Runnable {
    final RollcodeTask task;

    SendRollcodeTask(RollcodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.appendLog(task.activity.getString(R.string.send_rollcode) + Arrays.toString(HexUtils.bytesToHexArray(task.command)));
        RemoteControlSession.getInstance(task.activity).writeBytes(task.command, new RollcodeReceiver(this));
        task.activity.timeoutHandler.sendEmptyMessageDelayed(1, 3000);
    }
}
