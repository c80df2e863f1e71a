// Stand-in for the camera module's native decode library (JNINativeDecode; its .so is not
// available). G.711 mu-law <-> 16-bit little-endian PCM is done here in Java; the software video
// decoder is a plain stand-in that accepts frames and draws nothing.
package com.briririo.api;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicLong;

public class JNINativeDecode {

    private static final int BIAS = 0x84;
    private static final int CLIP = 32635;
    private static final AtomicLong NEXT_PLAYER = new AtomicLong(1);

    /**
     * G.711 mu-law bytes to PCM, handed to callBack.audioDecode.
     */
    public static void g711ToPCM(byte[] data, int length, AudioEncoderCallBack callBack) {
        byte[] pcm = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            int u = ~data[i] & 0xFF;
            int exponent = (u >> 4) & 0x07;
            int sample = ((((u & 0x0F) << 3) + BIAS) << exponent) - BIAS;
            if ((u & 0x80) != 0) {
                sample = -sample;
            }
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        callBack.audioDecode(pcm);
    }

    /**
     * PCM (length bytes) to G.711 mu-law, handed to callBack.audioEncode.
     */
    public static void pcmToG711u(byte[] pcm, int length, AudioEncoderCallBack callBack) {
        byte[] out = new byte[length / 2];
        for (int i = 0; i < out.length; i++) {
            int sample = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
            int sign = (sample >> 8) & 0x80;
            if (sign != 0) {
                sample = -sample;
            }
            if (sample > CLIP) {
                sample = CLIP;
            }
            sample += BIAS;
            int exponent = 7;
            for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) {
                exponent--;
            }
            int mantissa = (sample >> (exponent + 3)) & 0x0F;
            out[i] = (byte) ~(sign | (exponent << 4) | mantissa);
        }
        callBack.audioEncode(out);
    }

    public static long startVideoDecode(int codecId, int yuvFormat, String snapshotPath, boolean display) {
        return NEXT_PLAYER.getAndIncrement();
    }

    public static void setNativeDisplaySurface(Surface surface, long player) {
    }

    public static void writeVideoBuffer(byte[] data, int frameType, int size, int frameNumber, long player) {
    }

    public static void pauseVideoDecode(long player) {
    }

    public static void stopVideoDecode(long player) {
    }

    public static void setSoftWareDecodeStatusCallBack(SoftWareStatusCallBack callBack) {
    }
}
