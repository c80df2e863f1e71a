/*
 * Runs a two-way or listen-only audio session with an IP camera. startTalk sets the flags and
 * queues a StartTalkTask, and the open path later starts AudioReceiveTask and, for two-way,
 * AudioCaptureTask. The volatile talking and capturing flags are the shared stop signals: each
 * loop runs while its flag is true, and stopTalk, the stop command's callbacks and the receive
 * loop's exit clear them. Received frames go through g711ToPCM to playback; captured PCM goes
 * through pcmToG711u and out on the device model's audio channel.
 */
package com.briririo.cameramodule.camera;

import android.content.Context;
import android.media.AudioRecord;

import com.briririo.api.AudioEncoderCallBack;
import com.briririo.api.JNINativeDecode;
import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.callback.TalkWayStausCallBack;
import com.briririo.cameramodule.manager.AudioEngine;
import com.briririo.cameramodule.manager.IotcManager;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TalkWayController {

    private static final String TAG = TalkWayController.class.getSimpleName().toString();

    /**
     * Polled by the receive loop; cleared by stopTalk, by both stop-command callbacks and when the
     * receive loop exits.
     */
    private volatile boolean talking = false; //是否正在接收音频
    /**
     * Set true only by startTalk in two-way mode; cleared by stopTalk, the receive loop's exit and
     * the capture loop's own exit.
     */
    private volatile boolean capturing = false; //是否采集对讲音频

    /**
     * Created lazily by startAudioReceive and startAudioCapture, and recreated whenever found shut
     * down.
     */
    private ExecutorService receiveExecutor = null;
    private ExecutorService captureExecutor = null;

    /**
     * Also passed to startPlayback, and decides whether the speak channel is torn down on stop.
     */
    boolean listenOnly = false; //是否是单向监听

    /**
     * Reset at each startTalk and after the AvServer stops; OpenAudioCallback starts an AvServer
     * only when this is positive.
     */
    int speakChannel = 1000; //1000 表示未分配对讲通道

    IPCamera camera;
    AudioEngine audioManager;

    public TalkWayController(Context context, IPCamera camera) {
        this.audioManager = AudioEngine.getInstance(context);
        this.camera = camera;
    }

    /**
     * Each call submits a new AudioReceiveTask; on a single-thread executor a second task waits
     * until the first loop ends.
     */
    final void startAudioReceive() {
        if (this.receiveExecutor == null || this.receiveExecutor.isShutdown()) {
            this.receiveExecutor = Executors.newSingleThreadExecutor();
        }

        this.receiveExecutor.execute(new AudioReceiveTask());
    }

    /**
     * Null does nothing; 1000 skips avServStop but still clears the model's channel. Example: 5
     * stops AvServer 5, resets speakChannel to 1000 and sets the model's channel to null.
     */
    private void stopSpeakChannel(Integer audioChannel) {
        if (audioChannel != null) {
            if (audioChannel != 1000) {
                AVAPIs.avServStop(audioChannel);
                this.speakChannel = 1000;
            }
            //清除与AvServer相关联的AudioChannel
            camera.getmDeviceModel().setAudioChannel(null);
            ViseLog.i("关闭对讲音频AvServer audioChannel = " + audioChannel);
        }
    }

    class AudioReceiveTask implements Runnable {
        @Override
        public void run() {
            // Buffers are allocated once per task and reused for every read.
            byte[] audioRecvInfo = new byte[16];
            byte[] audioRecvBuffer = new byte[1024];
            int[] frameNumber = new int[1];
            int ret;

            //开启音频播放
            audioManager.startPlayback(8000, true, false, 2560, listenOnly);
            ViseLog.i("开启音频接收:" + (talking ? "Success" : "Fail") + "(" + Thread.currentThread().getName() + ")");

            // Labelled so the fatal session errors in the switch can leave the outer loop; a plain
            // break there only leaves the switch.
            exit:
            while (talking && camera.channel() >= 0) {
                //Check the number of buffered data in Audio Av channel
                ret = AVAPIs.avCheckAudioBuf(camera.channel());
                if (ret < 0) {
                    ViseLog.i("avCheckAudioBuf() failed:");
                    break;
                }

                // Fewer than 3 buffered frames: wait 120 ms and check again, so reads happen only
                // once frames are queued; an interrupt ends receiving.
                if (ret < 3) {
                    try {
                        Thread.sleep(120);
                    } catch (InterruptedException e) {
                        System.out.println(e.getMessage());
                        break;
                    }
                    continue;
                }

                ret = AVAPIs.avRecvAudioData(
                        camera.channel(),
                        audioRecvBuffer,
                        audioRecvBuffer.length,
                        audioRecvInfo,
                        16,
                        frameNumber);
                // The three codes logged as closed, timed out or unusable session end the loop; a
                // lost frame or any other negative value skips only this read.
                switch (ret) {
                    case -20015:
                        ViseLog.i("AV_ER_SESSION_CLOSE_BY_REMOTE");
                        break exit;
                    case -20016:
                        ViseLog.i("AV_ER_REMOTE_TIMEOUT_DISCONNECT");
                        break exit;
                    case -20010:
                        ViseLog.i("Session cant be used anymore");
                        break exit;
                    case -20014:
                        ViseLog.i("Audio frame losed");
                        break;
                    default:
                        if (ret < 0) {
                            break;
                        }
                        // ret is the received byte count; each decoded PCM chunk is written
                        // straight to playback.
                        JNINativeDecode.g711ToPCM(audioRecvBuffer, ret, new AudioEncoderCallBack() {
                            @Override
                            public void audioDecode(byte[] audio) {
                                audioManager.writePlayback(audio);
                            }

                            @Override
                            public void audioEncode(byte[] audio) {

                            }
                        });
                }
            }

            // Cleanup runs however the loop ends: playback stops, both flags drop so capture also
            // ends, and in two-way mode the AvServer on speakChannel is stopped.
            audioManager.stopPlayback();
            talking = false;
            capturing = false;
            if (!listenOnly) {
                stopSpeakChannel(speakChannel);
            }
            ViseLog.i("退出音频接收:" + (talking ? "Fail" : "Success") + "(" + Thread.currentThread().getName() + ")");
        }
    }

    /**
     * Same lazy executor handling as startAudioReceive, with a fresh AudioCaptureTask per call.
     */
    final void startAudioCapture() {
        if (this.captureExecutor == null || this.captureExecutor.isShutdown()) {
            this.captureExecutor = Executors.newSingleThreadExecutor();
        }

        this.captureExecutor.execute(new AudioCaptureTask());
    }


    class AudioCaptureTask implements Runnable {
        @Override
        public void run() {
            byte[] audioBuffer = new byte[640];
            // Uses the same rate and buffer values as playback, reading 640 bytes at a time.
            audioManager.startCapture(8000, true, false, 2560);
            ViseLog.i("开启音频采集:" + (capturing ? "Success" : "Fail") + "(" + Thread.currentThread().getName() + ")");
            while (capturing) {
                int bufSize = audioManager.readCapture(audioBuffer, true);

                // These AudioRecord errors retry at once with no pause.
                if (bufSize == AudioRecord.ERROR_BAD_VALUE || bufSize == AudioRecord.ERROR_INVALID_OPERATION) {
                    continue;
                }

                // Zero is skipped; each encoded chunk is sent on the channel StartAvServerTask
                // stored in the device model.
                if (bufSize > 0) {

                    JNINativeDecode.pcmToG711u(audioBuffer, bufSize, new AudioEncoderCallBack() {
                        @Override
                        public void audioDecode(byte[] audio) {

                        }

                        @Override
                        public void audioEncode(byte[] in) {
                            sendAudioData(in, camera.getmDeviceModel().getAudioChannel());
                        }
                    });

                }
            }

            audioManager.stopCapture();

            capturing = false;
            ViseLog.i("退出音频采集:" + (capturing ? "Fail" : "Success") + "(" + Thread.currentThread().getName() + ")");
        }
    }


    /**
     * @param listen 是否是单向监听
     */
    final void sendStopAudioCommand(final TalkWayStausCallBack back, final boolean listen) {
        //先释放对讲资源
        audioManager.endCallAudio();

        // Call audio is released first; the request bytes are passed as given and sent as command
        // 45061 on the camera channel.
        byte[] btBuf = IOContolRef.SMsgAVIoctrlAudioCtrlReq.parseContent(
                (byte) 0, (byte) 1, (byte) 0);

        // Reply and error do the same teardown and differ only in the status reported: the
        // AvServer stops when a callback exists and the session is two-way, talking is cleared,
        // and onStopStatus gets true or false.
        camera.getCommands().sendCommand(camera.channel(),
                45061, 45061,
                btBuf, new IOTControlCallback() {

                    @Override
                    public void iotError(String err) {
                        if (back != null && !listen) {
                            stopSpeakChannel(speakChannel);
                        }
                        talking = false; //关闭音频接收
                        if (back != null) {
                            back.onStopStatus(false);
                        }
                        ViseLog.i("关闭音频命令发送失败");

                    }

                    @Override
                    public int iotResponse(int ioType, String targetId, int responseCode, byte[] data) {
                        if (back != null && !listen) {
                            stopSpeakChannel(speakChannel);
                        }
                        talking = false; //关闭音频接收
                        if (back != null) {
                            back.onStopStatus(true);
                        }
                        ViseLog.i("关闭音频命令发送成功[responseCode=" + Integer.toHexString(responseCode) + "]");

                        return -1;
                    }
                });
    }


    /**
     * @param commandCode 指令码
     */
    public void startTalk(final TalkWayStausCallBack back, byte commandCode, boolean listenOnly) {
        // A call while talking, or with a negative camera channel, acts as a toggle and stops the
        // session using the previous listenOnly value.
        if (!talking && camera.channel() >= 0) {
            //是否采集音频
            if (!listenOnly) {
                this.capturing = true; //开启音频采集
            }
            this.talking = true; //开启音频接收
            this.listenOnly = listenOnly; //是否是单向监听

            this.speakChannel = 1000;

            // The open itself runs on IotcManager's executor; this method returns before any
            // reply.
            IotcManager.executor.execute(new StartTalkTask(this,commandCode,back));

        } else {
            stopTalk(back, this.listenOnly);
        }

    }

    public void stopTalk(final TalkWayStausCallBack back, boolean listenOnly) {
        // A call while not talking does nothing and the callback is never invoked.
        if (!this.talking) {
            return;
        }

        talking = false; //关闭音频接收
        ViseLog.i("关闭音频接收" + " FLAG_STOP_AUDIO_STRAM =" + this.talking);

        // Pending handlers for command 45061 are dropped before the stop command is sent with a
        // new one.
        camera.getCommands().clear(45061); //清除指定命令的所有对象
        sendStopAudioCommand(back, listenOnly); //发送命令后会关闭流

        // Capture is cleared here only in two-way mode; in listen-only mode it was never set.
        if (!listenOnly) {
            capturing = false; //关闭音频采集
            ViseLog.i("关闭音频采集" + " FLAG_STOP_CAPTURE_STREAM =" + this.capturing);
        }
    }

    /**
     * The header is rebuilt per frame from fixed values; null or empty frames, or a null or
     * negative channel, are dropped without error.
     */
    public void sendAudioData(final byte[] frame, Integer audioChannel) {
        byte[] audioFrameHeader = IOContolRef.APP_AUDIO_FRAME_HEADER.parseConent(
                (short) 137,
                (byte) 2, (byte) 0, 0,
                0, (byte) 0);

        if (frame != null && frame.length > 0) {
            if (audioChannel != null && audioChannel >= 0) {
                AVAPIs.avSendAudioData(
                        audioChannel,
                        frame, //音频采集buffer
                        frame.length, //音频采集buffer长度
                        audioFrameHeader, //语音数据头信息
                        audioFrameHeader.length);

            }

        }
    }
}
