// Stand-in for the TUTK IOTC P2P library's AVAPIs (native): initialisation succeeds; an AV client reaches the camera of
// its session on the P2P network stand-in (com.tutk.standin.TutkNetworkStandIn) with the camera's password; on its
// channel IOCtrl requests go to the camera and its answers come back, no frame is ever ready and no audio is buffered;
// an AV server started on a session's channel reaches the camera once it connected there for talk, and the audio sent
// on it goes to the camera; calls on any other channel answer AV_ER_INVALID_SID.
package com.tutk.IOTC;

import com.tutk.standin.TutkNetworkStandIn;

public class AVAPIs {

    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_LOSED_THIS_FRAME = -20014;
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;
    public static final int AV_ER_REMOTE_TIMEOUT_DISCONNECT = -20016;

    public static int avInitialize(int maxChannels) {
        return maxChannels;
    }

    public static int avClientStart2(int sessionId, String account, String password, int timeoutSec,
                                     int[] serviceType, int channel, int[] resend) {
        return TutkNetworkStandIn.startClient(sessionId, password);
    }

    public static int avServStart3(int sessionId, String account, String password, int timeoutSec,
                                   int serviceType, int channel, int[] resend) {
        return TutkNetworkStandIn.startServer(sessionId, channel);
    }

    public static void avClientStop(int avIndex) {
        TutkNetworkStandIn.stopClient(avIndex);
    }

    public static void avServStop(int avIndex) {
        TutkNetworkStandIn.stopServer(avIndex);
    }

    public static void avClientSetMaxBufSize(int size) {
    }

    public static int avClientCleanBuf(int avIndex) {
        return 0;
    }

    public static int avClientCleanAudioBuf(int avIndex) {
        return 0;
    }

    public static int avClientCleanVideoBuf(int avIndex) {
        return 0;
    }

    public static int avCheckAudioBuf(int avIndex) {
        return 0;
    }

    public static int avRecvAudioData(int avIndex, byte[] data, int dataMaxSize, byte[] frameInfo,
                                      int frameInfoMaxSize, int[] frameIndex) {
        return AV_ER_INVALID_SID;
    }

    public static int avSendAudioData(int avIndex, byte[] data, int dataSize, byte[] frameInfo, int frameInfoSize) {
        return TutkNetworkStandIn.sendAudio(avIndex, data, dataSize);
    }

    public static int avRecvFrameData2(int avIndex, byte[] data, int dataMaxSize, int[] actualFrameSize,
                                       int[] expectedFrameSize, byte[] frameInfo, int frameInfoMaxSize,
                                       int[] actualFrameInfoSize, int[] frameIndex) {
        return TutkNetworkStandIn.isOpen(avIndex) ? TutkNetworkStandIn.AV_ER_DATA_NOREADY : AV_ER_INVALID_SID;
    }

    public static int avSendIOCtrl(int avIndex, int ioType, byte[] data, int dataSize) {
        return TutkNetworkStandIn.send(avIndex, ioType, data, dataSize);
    }

    public static int avRecvIOCtrl(int avIndex, int[] ioType, byte[] data, int dataMaxSize, int timeoutMs) {
        return TutkNetworkStandIn.receive(avIndex, ioType, data, dataMaxSize, timeoutMs);
    }
}
