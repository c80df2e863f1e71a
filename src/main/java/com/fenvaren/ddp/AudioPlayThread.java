/*
 * Drains filled buffers from the shared `DoubleBufferQueue` into an `AudioTrack` on an
 * urgent-audio-priority thread, returning each buffer to the free side after writing it. The
 * volatile `running` flag lets `stopThread` end the loop; it then joins, and the loop releases the
 * track on exit, so the track must not be touched after `stopThread` returns.
 */
package com.fenvaren.ddp;

import android.media.AudioTrack;
import android.os.Process;

public class AudioPlayThread extends Thread {
    private volatile boolean running;
    private AudioTrack audioTrack;
    private Apm apm;
    private DoubleBufferQueue<short[]> bufferQueue;

    public AudioPlayThread(AudioTrack audioTrack, DoubleBufferQueue<short[]> bufferQueue) {
        this.audioTrack = audioTrack;
        this.bufferQueue = bufferQueue;
    }

    public void setApm(Apm apm) {
        this.apm = apm;
    }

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
        while (running) {
            // The 50 ms timeout means the loop re-checks `running` at least that often even when
            // nothing is queued.
            short[] buffer = bufferQueue.pollReady(50);
            if (buffer != null) {
                //using short array to feed audio data
                audioTrack.write(buffer, 0, buffer.length);
                bufferQueue.recycle(buffer);
            }
        }
        audioTrack.release();
    }

    public void startThread() {
        running = true;
        start();
    }

    public void writeAudio(byte[] buffer) {
        //using byte array to feed audio data
        audioTrack.write(buffer, 0, buffer.length);
    }
}
