/*
 * Holds one shared audio session: it opens a voice-call AudioTrack and a voice-communication
 * AudioRecord, and hands each to its own worker thread together with the current Apm reference.
 * Playback uses a static pool of thirty 80-sample buffers, which releaseBuffers returns to the
 * free side after stopping playback. initApm must run before startPlayback or startRecording,
 * since each thread receives the Apm reference only when it is created; a later initApm or stopApm
 * does not reach threads already started. Each start method does nothing while its thread is still
 * held, so the matching stop call must come first to restart.
 */
package com.fenvaren.ddp;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.velravik.player.content.RecordCallback;
import com.velravik.sdk.platform.entity.device.Device;

public class AudioPipeline {

    //Max cache buffer
    private static final int poolSize = 30;
    /**
     * Created eagerly when the class loads; the constructor also fills the static bufferPool, so
     * the pool exists before any getInstance call.
     */
    private static AudioPipeline instance = new AudioPipeline();
    private static DoubleBufferQueue<short[]> bufferPool;
    private AudioRecord audioRecord;
    private AudioTrack audioTrack;
    private AudioRecordThread recordThread;
    private AudioPlayThread playThread;
    private Apm apm;

    private AudioPipeline() {
        bufferPool = new DoubleBufferQueue<short[]>(poolSize);
        for (int i = 0; i < poolSize; ++i) {
            // Each buffer has the same 80-sample length that AudioRecordThread reads per frame;
            // all 30 start in the free queue, and the ready queue starts empty.
            short[] buffer = new short[80];
            bufferPool.recycle(buffer);
        }
    }

    public static AudioPipeline getInstance() {
        return instance;
    }

    public void startPlayback(
            int sampleRateInHz
            , int channelConfig
            , int audioFormat
    ) {
        // releaseBuffers sets playThread to null, so this guard lets a new track through only
        // after that call or once the thread's interrupt flag is set.
        if (playThread != null && playThread.isInterrupted() == false) {
            return;
        }

        int bufferSizeInBytes = AudioTrack.getMinBufferSize(
                sampleRateInHz
                , channelConfig
                , audioFormat
        );

        audioTrack = new AudioTrack(
                AudioManager.STREAM_VOICE_CALL
                , sampleRateInHz
                , channelConfig
                , audioFormat
                , bufferSizeInBytes
                , AudioTrack.MODE_STREAM
        );

        // A failed track is released before throwing, so no native track stays open; audioTrack
        // still refers to the released object.
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            audioTrack.release();
            throw new IllegalStateException("uninitialized AudioTrack.");
        }

        playThread = new AudioPlayThread(audioTrack, bufferPool);
        playThread.setApm(apm);
        audioTrack.play();
        playThread.startThread();
    }

    public DoubleBufferQueue<short[]> getBufferPool() {
        return bufferPool;
    }

    public AudioPlayThread getPlayThread() {
        return playThread;
    }

    public void stopRecording() {
        if (recordThread != null) {
            recordThread.stopThread();
            recordThread = null;
        }
    }

    public void releaseBuffers() {
        if (playThread != null) {
            playThread.stopThread();
            playThread = null;
        }
        // Buffers still waiting in the ready queue move back to the free queue so they can be
        // taken again by the next playback.
        bufferPool.recycleAll();
    }

    public void startRecording(
            Device device
            , int sampleRateInHz
            , int channelConfig
            , int audioFormat
    ) {
        if (recordThread != null && recordThread.isInterrupted() == false) {
            return;
        }
        // getMinBufferSize returns a negative error code for unsupported parameters; doubling
        // keeps it negative and the max clamps it to 0 rather than passing a negative size.
        // Example: a minimum of 640 bytes gives a 1280-byte buffer.
        int bufferSize = Math.max(
                AudioRecord.getMinBufferSize(
                        sampleRateInHz
                        , channelConfig
                        , audioFormat)
                        * 2
                , 0);

        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION
                , sampleRateInHz
                , channelConfig
                , audioFormat
                , bufferSize
        );

        // As with the track, a failed record is released before throwing.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IllegalStateException("uninitialized AudioRecord.");
        }
        this.recordThread = new AudioRecordThread(audioRecord);
        recordThread.setDevice(device);
        recordThread.setApm(apm);
        audioRecord.startRecording();
        recordThread.startThread();
    }

    /**
     * Only reaches a record thread that already exists; called before startRecording or after
     * stopRecording the callback is dropped, and each new record thread starts without one.
     */
    public void setRecordCallback(RecordCallback callback) {
        if (this.recordThread != null) {
            this.recordThread.setCallback(callback);
        }
    }

    /**
     * Acts on the most recent track and does nothing before the first startPlayback. Unmuting sets
     * full volume, not any earlier level.
     */
    public void setMute(boolean isMute) {
        if (audioTrack != null) {
            if (isMute) {
                audioTrack.setStereoVolume(0, 0);
            } else {
                audioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
            }
        }
    }

    public void initApm(Context context) {
        apm = new Apm(context
                , true   //isAECEnable
                , true   //isAECMEnable
                , false  //isAGCEnable
                , false  //isNSEnable
                , false  //isHPFEnable
                , true   //isVADEnable
                , true   //isCDCEnable
        );
        // If creation failed, apm stays set but unconfigured; the record thread checks isCreated
        // before each use.
        if (!apm.isCreated()) {
            return;
        }
        // Each stage below gets its settings first and its enable call after them.
        apm.enableHighPassFilter(true);
        apm.setAecmRoutingMode(Apm.AecmRoutingMode.Speakerphone);
        apm.enableAecm(true);

        apm.setNoiseSuppressionLevel(Apm.NoiseSuppressionLevel.High);
        apm.enableNoiseSuppression(true);
        apm.setAgcAnalogLevelLimits(0, 255);
        apm.setAgcMode(Apm.AgcMode.FixedDigital);
        apm.setAgcTargetLevel(6);
        apm.setAgcCompressionGain(11);
        apm.enableAgcLimiter(true);
        apm.enableAgc(true);
        apm.setVadLikelihood(Apm.VadLikelihood.LowLikelihood);
        apm.enableVad(true);
    }

    /**
     * Destroys the instance and clears the field; threads already started keep their own reference
     * to it.
     */
    public void stopApm() {
        if (apm != null) {
            apm.destroy();
            apm = null;
        }
    }
}
