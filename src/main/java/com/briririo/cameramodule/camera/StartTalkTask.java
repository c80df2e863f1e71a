/*
 * Runs on the IotcManager executor to send the open-audio request for TalkWayController.startTalk.
 * It first clears buffered audio on the camera channel and switches the audio engine's call mode.
 * In two-way mode it also takes a free IOTC channel as the speak channel, while listen-only mode
 * keeps the 1000 that startTalk set. The payload packs 1, the command byte and the speak channel.
 * The reply goes to OpenAudioCallback, which holds this task to reach the controller and the
 * status callback.
 */
package com.briririo.cameramodule.camera;

import com.briririo.cameramodule.callback.TalkWayStausCallBack;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

class StartTalkTask implements Runnable {
    final TalkWayController controller;
    final byte requestCmd;
    final TalkWayStausCallBack back;
    StartTalkTask(TalkWayController camera,byte cmd,TalkWayStausCallBack back){
        this.controller = camera;
        this.requestCmd = cmd;
        this.back = back;
    }

    @Override
    public void run() {
        AVAPIs.avClientCleanAudioBuf(controller.camera.channel()); //清除旧音频缓存

        //判断是单向监听还是双向对讲
        if (!controller.listenOnly) { //双向语音对讲
            controller.audioManager.setCallMode(false);
            //获取一个未被激活的空闲IOTC Channel
            controller.speakChannel = IOTCAPIs.IOTC_Session_Get_Free_Channel(controller.camera.getmSessionId());

            // If the first free channel equals the camera's own channel, a second one is
            // requested, and that result is used as is.
            if (controller.speakChannel == controller.camera.channel()) {
                controller.speakChannel = IOTCAPIs.IOTC_Session_Get_Free_Channel(controller.camera.getmSessionId());
            }

            ViseLog.i("打开对讲" + " Request[RequestCode = " + Integer.toHexString(45061)
                            + ",RequestCmd = " + requestCmd
                            + ",speakChannel =" + controller.speakChannel
                            + ",Channel = " + controller.camera.channel()+"]");


        } else  //单向语音监听
        {
            controller.audioManager.setCallMode(true);
            ViseLog.i("打开监听" + " Request[RequestCode = " + Integer.toHexString(45061)
                            + ",RequestCmd = " + Integer.toHexString(requestCmd)
                            + ",Channel = " + controller.camera.channel() + "]");

        }


        byte[] btBuf = IOContolRef.SMsgAVIoctrlAudioCtrlReq.parseContent(
                (byte) 1, requestCmd, (byte) controller.speakChannel);

        controller.camera.getCommands().sendCommand(
                controller.camera.channel(), 45061, 45061, btBuf,
                new OpenAudioCallback(this));
    }
}
