// Stand-in for the TUTK IOTC P2P library's IOTCAPIs (native; no camera peer here): the library
// initialises and hands out session ids, but connecting to a camera by UID fails (-1).
package com.tutk.IOTC;

import java.util.concurrent.atomic.AtomicInteger;

public class IOTCAPIs {

    private static final AtomicInteger NEXT_SESSION = new AtomicInteger();

    public static int IOTC_Initialize2(int udpPort) {
        return 0;
    }

    public static int IOTC_Get_SessionID() {
        return NEXT_SESSION.getAndIncrement();
    }

    public static int IOTC_Connect_ByUID_Parallel(String uid, int sessionId) {
        return -1;
    }

    public static void IOTC_Connect_Stop_BySID(int sessionId) {
    }

    public static void IOTC_Session_Close(int sessionId) {
    }

    public static int IOTC_Session_Get_Free_Channel(int sessionId) {
        return -1;
    }
}
