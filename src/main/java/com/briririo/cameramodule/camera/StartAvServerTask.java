/*
 * Starts the AvServer for the controller's speak channel, calling avServStart3 up to three times
 * and stopping at the first non-negative result. On success it starts receive and capture on the
 * controller, reports the open as successful and stores the returned value as the device model's
 * audio channel, which the capture path reads when sending frames. If all three attempts fail it
 * sends the stop-audio command instead.
 */
package com.briririo.cameramodule.camera;

import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;

class StartAvServerTask implements Runnable {
    final OpenAudioCallback openCallback;
    final int[] resend;
    StartAvServerTask(OpenAudioCallback callback,int[]rs){
     this.openCallback = callback;
     this.resend = rs;
    }

    @Override
    public void run() {
        int ret = -1;
        for (int i = 0; i < 3; i++) {
            // Each attempt uses identical arguments; a negative return counts as a failure and is
            // logged with its attempt number, e.g. the second failure logs 2.
            ret = AVAPIs.avServStart3(openCallback.startTask.controller.camera.getmSessionId(), null, null, 10, 0, openCallback.startTask.controller.speakChannel, resend);

            if (ret >= 0) {
                break;
            }

            ViseLog.i("尝试启动AvServer" + " [" + (i + 1) + "次" + " resend = " + resend[0] + " ret =" + ret + "]");
        }

        if (ret >= 0) {

            // Receive starts before capture; each runs on its own single-thread executor in the
            // controller.
            openCallback.startTask.controller.startAudioReceive();

            openCallback.startTask.controller.startAudioCapture();

            if (openCallback.startTask.back != null) {
                openCallback.startTask.back.onOpenStatus(true);
            }

            //设置与AvServer相关联的AudioChannel
            openCallback.startTask.controller.camera.getmDeviceModel().setAudioChannel(ret);
            ViseLog.i("对讲音频" + "AvServer启动成功" + " [ret =" + ret + " speakChannel = " + openCallback.startTask.controller.speakChannel + " resend = " + resend[0] + "]");

        } else {

            // All three attempts failed; the caller hears about it only through onStopStatus from
            // the stop command's reply or error.
            openCallback.startTask.controller.sendStopAudioCommand(openCallback.startTask.back, openCallback.startTask.controller.listenOnly);
            ViseLog.i("对讲音频" + "AvServer启动失败 [ret =" + ret + " speakChannel = " + openCallback.startTask.controller.speakChannel + "]");

        }
    }
}
