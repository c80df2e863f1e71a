/*
 * Reacts to the reply to an audio-open command, using the controller and status callback held by
 * its StartTalkTask. In listen-only mode a reply reports success and starts audio receive. In
 * two-way mode a positive speak channel hands off to StartAvServerTask on IotcManager's shared
 * executor, and a negative one sends the stop command and reports failure. An error sends the stop
 * command only in two-way mode.
 */
package com.briririo.cameramodule.camera;

import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.manager.IotcManager;
import com.briririo.util.log.ViseLog;

class OpenAudioCallback implements IOTControlCallback {
    final StartTalkTask  startTask;
    OpenAudioCallback(StartTalkTask task){
        this.startTask = task;
    }
    @Override
    public void iotError(String err) {

        // Listen-only sessions never set up a speak channel, so an error there is only logged.
        if (!startTask.controller.listenOnly) {
            startTask.controller.sendStopAudioCommand(startTask.back, startTask.controller.listenOnly);
        }
        ViseLog.i("打开音频命令发送失败[responseCode=" + Integer.toHexString(45061) + "]");

    }

    @Override
    public int iotResponse(int ioType, String targetId, int responseCode, byte[] data) {


        if (!startTask.controller.listenOnly) {
            // One-element output slot for avServStart3; StartAvServerTask logs what it holds after
            // each attempt.
            int[] resend = new int[1];

            // The AvServer is started only for a positive speak channel. For 0 nothing more happens;
            // a negative value stops the session and reports the open as failed.
            if (startTask.controller.speakChannel > 0) {

                // Runs on the shared executor so the up to three blocking start attempts happen
                // off this callback's thread.
                IotcManager.executor.execute(new StartAvServerTask(this, resend));
            } else if (startTask.controller.speakChannel < 0) {
                startTask.controller.sendStopAudioCommand(startTask.back, startTask.controller.listenOnly);
                if (startTask.back != null) {
                    startTask.back.onOpenStatus(false);
                }
            }
        } else {

            // No AvServer is needed to only listen, so success is reported before the receive
            // thread starts.
            if (startTask.back != null) {
                startTask.back.onOpenStatus(true);
            }

            startTask.controller.startAudioReceive();
        }

        return -1;
    }
}
