/*
 * Wraps one shared AudioRecord and one AudioTrack for raw PCM voice capture and playback, and
 * switches the device audio mode for calls. getInstance builds a single engine from the first
 * context it gets, and that engine reads the wired-headset state once. startCapture and
 * startPlayback create and start their stream only if none exists, and readCapture and
 * writePlayback then move PCM bytes. stopCapture and stopPlayback release the stream and clear its
 * field, so a later start builds a new one.
 */
package com.briririo.cameramodule.manager;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

import com.briririo.util.log.ViseLog;

public class AudioEngine {

    /**
     * Single shared engine, created by the first getInstance call.
     */
    private static AudioEngine instance;
    protected AudioTrack audioTrack;
    protected AudioRecord audioRecord;
    private AudioManager audioManager;
    /**
     * Read once in the constructor, so setCallMode never sees a headset plugged in or removed
     * later.
     */
    private boolean wiredHeadset = false;
    /**
     * Holds two 640-byte chunks, and writePlayback fills one half per call.
     */
    private byte[] playBuffer = new byte[640 * 2];
    /**
     * Write position in playBuffer, which is always either 0 or 640.
     */
    int bufferOffset = 0;

    private AudioEngine(Context context) {
        audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        wiredHeadset = audioManager.isWiredHeadsetOn();
    }

    /**
     * Synchronized so two concurrent first calls cannot build two engines; any context passed
     * after the first is ignored.
     */
    public static synchronized AudioEngine getInstance(Context context) {
        if (instance == null)
            instance = new AudioEngine(context);
        return instance;
    }

    public int startCapture(int sampleRate, boolean is16Bit, boolean isStereo, int desiredFrames) {
        int channelConfig = isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        // Bytes per frame, from 1 for 8-bit mono up to 4 for 16-bit stereo.
        int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);
        ViseLog.w("SDL capture: wanted " + (isStereo ? "stereo" : "mono") + " " + (is16Bit ? "16-bit" : "8-bit") + " " + ((float) sampleRate / 1000f) + "kHz, " + desiredFrames + " frames buffer");

        // Never go below the minimum buffer size
        desiredFrames = Math.max(desiredFrames, (AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat) + frameSize - 1) / frameSize);

        // desiredFrames was rounded up to whole frames from the minimum byte size. For example, a
        // 3201-byte minimum with 4-byte frames gives (3201 + 3) / 4 = 801 frames. An existing
        // recorder is kept, so a later call with another format only changes what is logged.
        if (audioRecord == null) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, channelConfig, audioFormat, desiredFrames * frameSize);

            // A failed recorder is released and the field cleared so the next startCapture can try
            // again, and -1 reports the failure.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                ViseLog.e("Failed during initialization of AudioRecord");
                audioRecord.release();
                audioRecord = null;
                return -1;
            }
            audioRecord.startRecording();
        }
        ViseLog.w("SDL capture: got " + ((audioRecord.getChannelCount() >= 2) ? "stereo" : "mono") + " " + ((audioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? "16-bit" : "8-bit") + " " + ((float) audioRecord.getSampleRate() / 1000f) + "kHz, " + desiredFrames + " frames buffer");
        return 0;
    }

    public int startPlayback(int sampleRate, boolean is16Bit, boolean isStereo, int desiredFrames, boolean usesOutputStream) {
        // Start audio if necessary
        if (audioTrack == null) {
            int channelConfig = isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
            int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
            int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);

            // usesOutputStream selects the music stream; otherwise the track plays on the
            // voice-call stream.
            int streamType = usesOutputStream ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;

            ViseLog.i("SDL audio: wanted " + (isStereo ? "stereo" : "mono") + " " + (is16Bit ? "16-bit" : "8-bit") + " " + ((float) sampleRate / 1000f) + "kHz, " + desiredFrames + " frames buffer");

            // Same whole-frame rounding as in startCapture, using the track's minimum buffer size.
            desiredFrames = Math.max(desiredFrames, (AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat) + frameSize - 1) / frameSize);
            audioTrack = new AudioTrack(streamType, sampleRate, channelConfig,
                                        audioFormat, desiredFrames * frameSize, AudioTrack.MODE_STREAM);

            // An uninitialized track means the creation failed
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                ViseLog.e("Failed during initialization of Audio Track");
                audioTrack.release();
                audioTrack = null;
                return -1;
            }

            audioTrack.play();
        }

        ViseLog.w("SDL audio: got " + ((audioTrack.getChannelCount() >= 2) ? "stereo" : "mono") + " " + ((audioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? "16-bit" : "8-bit") + " " + ((float) audioTrack.getSampleRate() / 1000f) + "kHz, " + desiredFrames + " frames buffer");
        return 0;
    }

    /**
     * Returns the bytes read or a negative AudioRecord error code, or 0 when capture has not
     * started. On Android M and later the flag picks blocking or non-blocking reads, while older
     * versions use the plain read.
     */
    public int readCapture(byte[] buffer, boolean isBlocking) {
        if (audioRecord != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                return audioRecord.read(buffer, 0, buffer.length, isBlocking ? AudioRecord.READ_BLOCKING : AudioRecord.READ_NON_BLOCKING);
            else
                return audioRecord.read(buffer, 0, buffer.length);
        }
        else
            return 0;
    }

    /**
     * Acts only while in communication mode, returning to normal mode with the speakerphone off.
     */
    public void endCallAudio() {
        if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * true sets normal mode; false enters communication mode and turns the speakerphone on unless
     * a wired headset was found at construction.
     */
    public void setCallMode(boolean call) {
        if (call) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if (!wiredHeadset) {
                audioManager.setSpeakerphoneOn(true);
            }
        }
    }

    /**
     * Each call copies exactly 640 bytes, so buffer must hold at least that many. The first call
     * fills bytes 0 to 639 and returns, and the second fills 640 to 1279, resets the offset and
     * writes all 1280 bytes.
     */
    public void writePlayback(byte[] buffer) {
        System.arraycopy(buffer, 0, playBuffer, bufferOffset, 640);
        if (bufferOffset < 640) {
            bufferOffset = bufferOffset + 640;
            return;
        }
        bufferOffset = 0;
        // The offset is already reset here, so the buffered pair of chunks is dropped when no
        // track exists.
        if (audioTrack == null) {
            ViseLog.e("Attempted to make audio call with uninitialized audio!");
            return;
        }
        // A positive result advances i, zero waits 3 ms and retries, and a negative error code
        // abandons the rest of the buffer.
        for (int i = 0; i < playBuffer.length; ) {
            int result = audioTrack.write(playBuffer, i, playBuffer.length - i);
            if (result > 0) {
                i += result;
            } else if (result == 0) {
                try {
                    Thread.sleep(3);
                    ViseLog.e("=======Audio Track write is sleep======");
                } catch (InterruptedException e) {
                    // ignore
                }
            } else {
                ViseLog.w("SDL audio: error return from write(byte)");
                return;
            }
        }
    }

    /**
     * stop and release each have their own try, so release still runs if stop throws, and the
     * field is cleared either way.
     */
    public void stopPlayback() {
        if (audioTrack != null) {

            try {
                audioTrack.stop();
            } catch (Exception e) {
                ViseLog.e(e.toString());
            }

            try {
                audioTrack.release();
            } catch (Exception e) {
                ViseLog.e(e.toString());
            }

            audioTrack = null;
        }
    }

    /**
     * Same teardown as stopPlayback, except that exceptions from stop are not logged.
     */
    public void stopCapture() {
        if (audioRecord != null) {

            try {
                audioRecord.stop();
            } catch (Exception e) {
                // ignore
            }

            try {
                audioRecord.release();
            } catch (Exception e) {
                ViseLog.e(e.toString());
            }

            audioRecord = null;
        }
    }
}
