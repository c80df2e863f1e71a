// Stand-in for the TUTK IOTC P2P library's IOTCAPIs (native): the library initialises and hands out session ids;
// connecting by UID reaches a camera online on the P2P network stand-in (com.tutk.standin.TutkNetworkStandIn), else
// fails (-1); a connected session hands out its free channels.
package com.tutk.IOTC;

import com.tutk.standin.TutkNetworkStandIn;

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
        return TutkNetworkStandIn.connect(uid, sessionId);
    }

    public static void IOTC_Connect_Stop_BySID(int sessionId) {
    }

    public static void IOTC_Session_Close(int sessionId) {
        TutkNetworkStandIn.close(sessionId);
    }

    public static int IOTC_Session_Get_Free_Channel(int sessionId) {
        return TutkNetworkStandIn.freeChannel(sessionId);
    }
}
