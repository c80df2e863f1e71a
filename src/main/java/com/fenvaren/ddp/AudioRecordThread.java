/*
 * Captures microphone audio on its own urgent-priority thread in 80-sample frames, optionally
 * passes each frame through Apm and drops frames it reports as having no voice, then batches four
 * voiced frames into a 640-byte little-endian PCM block sent to the device through the SDK command
 * channel. Every voiced frame is also handed to the callback as 160 bytes. The data code from
 * setDevice is read once when run begins, so setDevice must precede startThread. The thread
 * releases the AudioRecord itself when it stops.
 */
package com.fenvaren.ddp;

import android.media.AudioRecord;
import android.os.Process;

import com.velravik.player.content.RecordCallback;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.platform.entity.device.Device;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioRecordThread extends Thread {
    /**
     * Shared by all record threads; setGain sets it and turns gain on for good, as nothing here
     * clears gainEnabled.
     */
    public static double gain = 1;
    private static boolean gainEnabled;
    private volatile boolean running;
    private RecordCallback callback;
    private AudioRecord audioRecord;
    private DataCode dataCode = DataCode.PCM;
    private Device device;
    private Apm apm;

    public AudioRecordThread(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    public static void setGain(double gain) {
        AudioRecordThread.gainEnabled = true;
        AudioRecordThread.gain = gain;
    }

    /**
     * Clearing the flag ends the loop once the current blocking read returns; join then waits
     * until the record has been released. An interrupt while waiting is swallowed and the method
     * returns early.
     */
    public void stopThread() {
        running = false;
        try {
            join();
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        short[] tempBuf = new short[80];
        byte[] cacheBuf = new byte[160];
        ByteBuffer wrap = ByteBuffer.wrap(cacheBuf);

        byte[] encodeCache = new byte[640];
        int readSize;
        int index = 0;
        AvData avData = new AvData();
        avData.setData_type(DataType.AUDIO_DATA);
        avData.setData_code(dataCode);
        avData.setCh_no(1);
        SendMediaDataRequest audioSendSampleRequest = new SendMediaDataRequest();

        while (running) {
            // Blocks until a frame is read; any shorter result, including a negative error code,
            // ends the loop in the else branch.
            readSize = audioRecord.read(tempBuf, 0, tempBuf.length);
            if (readSize == tempBuf.length) {
                if (apm != null && apm.isCreated()) {
                    apm.setStreamDelayMs(500);
                    apm.processStream(tempBuf, 0);
                    // Apm processed the frame in place; a frame without voice is skipped entirely,
                    // so it neither advances index nor reaches the callback.
                    if (apm.hasVoice() == false) {
                        continue;
                    }
                }

                //Convert the samples to little-endian bytes
                wrap.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(tempBuf);
                // asShortBuffer makes a fresh view at position 0 each time, so every frame
                // rewrites cacheBuf from its start. Frame n is copied to byte offset n*160: 0,
                // 160, 320, 480.
                System.arraycopy(cacheBuf, 0, encodeCache, index * cacheBuf.length, cacheBuf.length);

                //Send audio data to device
                if (index >= 3) {
                    // Reached on the fourth frame (index 3), when encodeCache holds 640 bytes.
                    // Without gain the same array is sent and then overwritten by the next batch;
                    // applyGain returns a new array.
                    byte[] audioSendSampleRequestData = encodeCache;
                    if (gainEnabled) {
                        audioSendSampleRequestData = applyGain(gain, encodeCache);
                    }
                    avData.setData(audioSendSampleRequestData);
                    avData.setSize(audioSendSampleRequestData.length);
                    audioSendSampleRequest.setData(avData);
                    // device is dereferenced without a check, so it must be set before the first
                    // full batch.
                    SdkManager.get().command().sendMediaDataDirect(
                            device.getCmdDeviceInfo(true),
                            audioSendSampleRequest);
                    index = 0;
                } else {
                    index++;
                }

                // Receives the frame before gain; cacheBuf is rewritten on the next iteration, so
                // a callback that keeps the bytes must copy them.
                if (callback != null) {
                    //Invoke the external callback.
                    callback.onRead(cacheBuf, cacheBuf.length);
                }

            } else {
                running = false;
            }

        }

        // Released on this worker thread after the loop ends for either reason.
        audioRecord.release();
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * Only PCM_NOT_CONVERT_G711A replaces the default PCM code; any other value keeps PCM, and a
     * null device leaves the code unchanged.
     */
    public void setDevice(Device device) {
        this.device = device;
        if (this.device != null) {
            DataCode dataCode = device.getAudioRecordExtendData().getDataCode();
            if (dataCode == DataCode.PCM_NOT_CONVERT_G711A) {
                this.dataCode = dataCode;
            }
        }
    }

    public void setApm(Apm apm) {

        this.apm = apm;

    }

    public void startThread() {
        running = true;
        start();
    }

    /**
     * Decodes each little-endian 16-bit sample (low byte masked, high byte sign-extended by the
     * shift), scales it with truncation toward zero and clamps it to the short range. Example:
     * bytes 0x00, 0x40 give 16384; gain 2 gives 32768, clamped to 32767 and written as 0xFF, 0x7F.
     * A trailing odd byte stays 0.
     */
    private byte[] applyGain(double gain, byte[] audioData) {
        int iAudioData = audioData.length;
        byte[] outPutData = new byte[audioData.length];
        for (int i = 0; i + 1 < iAudioData; i += 2) {
            short sample = (short) ((audioData[i] & 0xff) | (audioData[i + 1] << 8));
            int temp = (int) (sample * gain);
            if (temp < Short.MIN_VALUE) {
                temp = Short.MIN_VALUE;
            } else if (temp > Short.MAX_VALUE) {
                temp = Short.MAX_VALUE;
            }
            outPutData[i] = (byte) temp;
            outPutData[i + 1] = (byte) (temp >> 8);
        }
        return outPutData;
    }


}
