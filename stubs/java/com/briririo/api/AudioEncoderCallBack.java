// Stand-in for the camera module's native decode library API (com.briririo.api, libJNINativeDecode
// not available): receives audio converted by JNINativeDecode, and (FrameInfoCallBack) video frames.
package com.briririo.api;

public interface AudioEncoderCallBack {

    void audioEncode(byte[] data);

    void audioDecode(byte[] data);

    interface FrameInfoCallBack {
        void onVideoFrameCallBack(byte[] data, int size, int offSet, int frameNum, int frameType);
    }
}
