/*
 * Pulls audio frames for a playback channel from AVAPIs on a single background thread, decodes
 * each through JNINativeDecode.g711ToPCM and writes the result to the AudioEngine obtained in
 * init. startPlayBackAudio opens a stream and stopPlaybackAudio ends it, while pauseAudio and
 * resumseAudio toggle a flag that the receive loop polls. The stream flag, pause flag and session
 * counter are static, so every AudioPlay instance shares them. The counter lets a receive thread
 * notice that a newer start has replaced it.
 */
package com.briririo.cameramodule.camera;

import android.content.Context;

import com.briririo.api.AudioEncoderCallBack;
import com.briririo.api.JNINativeDecode;
import com.briririo.cameramodule.manager.AudioEngine;
import com.briririo.cameramodule.manager.IotcManager;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioPlay implements AudioEncoderCallBack {

    /**
     * True while a receive loop should keep running; startPlayBackAudio returns early while it is
     * set.
     */
    private static volatile boolean FLAG_AUDIO_STREAM = false;// 本地播放开启标志

    /**
     * Incremented on each start that gets past the guard; each receive runnable captures the value
     * when it is built and stops once the counter differs.
     */
    private static volatile int sAudioSession = 0;

    private AudioEngine audioControlManager;

    private ExecutorService mAudioReceiveExecutors;

    /**
     * Polled by the receive loop, which sleeps 100 ms per check while it is true instead of
     * reading frames.
     */
    private static volatile boolean FLAG_AUDIO_PAUSE = false;// 回放音频暂停标志
    private String mUid;

    public AudioPlay(String uid){
        mUid=uid;
    }

    private int mChannelId;

    @Override
    public void audioDecode(byte[] data) {
        // Data is dropped if init has not been called yet.
        if (audioControlManager != null) {
            audioControlManager.writePlayback(data);
        }
    }

    @Override
    public void audioEncode(byte[] data) {

    }
    public void init(Context context) {
        audioControlManager = AudioEngine.getInstance(context);
    }

    /**
     * 回放音频暂停
     */
    public void pauseAudio() {
        // The flag is set from the IotcManager executor, so it takes effect only after tasks
        // already queued there.
        IotcManager.executor.execute(new Runnable() {

            @Override
            public void run() {
                FLAG_AUDIO_PAUSE = true;
            }
        });
    }



    /**
     * 回放音频重新开始
     */

    public void resumseAudio() {

        // The flag is cleared at once, while cleaning the native audio buffer for mChannelId runs
        // later on the IotcManager executor.
        FLAG_AUDIO_PAUSE = false;
        IotcManager.executor.execute(new Runnable() {

            @Override
            public void run() {
                AVAPIs.avClientCleanAudioBuf(mChannelId);
            }
        });
    }

    /**
     * Synchronized and guarded by FLAG_AUDIO_STREAM, so a second call while streaming does
     * nothing; the counter is bumped before the runnable is built so the runnable captures the new
     * session number.
     */
    public synchronized void startPlayBackAudio(int channelId) {
        if (FLAG_AUDIO_STREAM) {
            return;
        }
        mChannelId = channelId;
        sAudioSession++;
        FLAG_AUDIO_STREAM = true;
        FLAG_AUDIO_PAUSE = false;
        // stopPlaybackAudio shuts the executor down, so a start after a stop needs a new
        // single-thread executor.
        if (mAudioReceiveExecutors == null || mAudioReceiveExecutors.isShutdown()) {
            mAudioReceiveExecutors = Executors.newSingleThreadExecutor();
        }
        // The runnable's constructor calls startPlayback on the calling thread before the task is
        // queued.
        mAudioReceiveExecutors.execute(new VideoReceiveRunnable(channelId, true));
    }
    /**
     * Clears the flags and shuts the executor down without interrupting it, leaving the running
     * loop to see FLAG_AUDIO_STREAM and exit on its own.
     */
    public void stopPlaybackAudio(final int channel) {
        if (!FLAG_AUDIO_STREAM) {
            return;
        }
        FLAG_AUDIO_STREAM = false;

        FLAG_AUDIO_PAUSE = true;
        if (mAudioReceiveExecutors != null) {
            mAudioReceiveExecutors.shutdown();
        }


        IotcManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanAudioBuf(channel);

            }
        });
    }
    /**
     * ***************************************************
     * 回放音频接受线程
     * ***************************************************
     */
    class VideoReceiveRunnable implements Runnable {
        final int AUDIO_BUF_SIZE = 320;
        final int FRAME_INFO_SIZE = 16;
        final byte[] frameInfo = new byte[FRAME_INFO_SIZE];// 帧信息
        final byte[] audioBuffer = new byte[AUDIO_BUF_SIZE];// 音频数据

        private int channelId;
        /**
         * Read when the runnable is created, right after startPlayBackAudio increments the
         * counter.
         */
        private final int session = sAudioSession;

        public VideoReceiveRunnable(int channelId, boolean playback) {
            this.channelId = channelId;
            if (audioControlManager != null) {
                audioControlManager.startPlayback(8000, true, false, 2560, playback);
            }
        }

        @Override
        public void run() {
            // Cleans the channel's native audio buffer before the first read.
            AVAPIs.avClientCleanAudioBuf(channelId);
            int[] frameNumber = new int[1];
            ViseLog.i("开启回放音频接收:" + (FLAG_AUDIO_STREAM ? "Success" : "Fail") + "(" + Thread.currentThread().getName() + ")");
            // Ends on stop or when a newer start has bumped the counter: if session 1 is stopped
            // and session 2 started before this loop checks again, 1 != 2 and the loop ends.
            while (FLAG_AUDIO_STREAM && session == sAudioSession) {
                if (FLAG_AUDIO_PAUSE) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                    continue;
                }
                int length = AVAPIs.avCheckAudioBuf(channelId);//在Native层缓冲区的数量
                if (length < 0) {
                    ViseLog.i("avCheckAudioBuf() failed:");
                    break;
                }
                // Waits until at least three frames are buffered, sleeping 120 ms per check; an
                // interrupt during this sleep ends the loop.
                if (length < 3) {// 缓冲帧数不足3则等待
                    try {
                        Thread.sleep(120);

                    } catch (InterruptedException e) {
                        ViseLog.e(e.getMessage());
                        break;
                    }
                    continue;
                }

                length = AVAPIs.avRecvAudioData(channelId, audioBuffer, AUDIO_BUF_SIZE, frameInfo, FRAME_INFO_SIZE,
                        frameNumber);
                // The three session errors break out of the switch and reach the break after it,
                // ending the loop; a lost frame is skipped, and any other value is passed on as
                // the frame length.
                switch (length) {
                    case AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE:
                        ViseLog.i("AV_ER_SESSION_CLOSE_BY_REMOTE");
                        break;
                    case AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT:
                        ViseLog.i("AV_ER_REMOTE_TIMEOUT_DISCONNECT");
                        break;
                    case AVAPIs.AV_ER_INVALID_SID:
                        ViseLog.i("Session cant be used anymore");
                        break;
                    case AVAPIs.AV_ER_LOSED_THIS_FRAME:
                        ViseLog.i("Audio frame losed [" + frameNumber[0] + "]");
                        continue;
                    default:
                        // Decoded data comes back through this callback and is written to the
                        // engine just as in audioDecode.
                        JNINativeDecode.g711ToPCM(audioBuffer,length ,new AudioEncoderCallBack() {
                            @Override
                            public void audioEncode(byte[] data) {

                            }

                            @Override
                            public void audioDecode(byte[] data) {

                                if (audioControlManager != null) {
                                    audioControlManager.writePlayback(data);
                                }


                            }
                        });
                        continue;
                }
                break;
            }
            // Only the current session's runnable stops the engine and clears the flag, so a
            // replaced thread that finishes late does not tear down a newer stream.
            if (session == sAudioSession) {
                if (audioControlManager != null) {
                    audioControlManager.stopPlayback();
                }
                FLAG_AUDIO_STREAM = false;
            }

            ViseLog.i("退出回放音频接收:" + (FLAG_AUDIO_STREAM ? "Fail" : "Success") + "(" + Thread.currentThread().getName() + ")");
        }
    }


}
