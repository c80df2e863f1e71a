// Stand-in for the TUTK P2P network and the cameras on it, behind the com.tutk.IOTC IOTCAPIs / AVAPIs stand-ins: there
// are no cameras here. A camera that goes online (a device stand-in such as com.briririo.standin.BoguanCameraStandIn,
// once it has joined a Wi-Fi) takes the sessions connected to its UID and the AV clients that give its password. On a
// channel it answers the IOCtrl requests it knows from its own state (the live stream's session key, start and stop;
// the siren; the pan-tilt tour start and stop; the heartbeat), with the request's type and a status byte 0; it leaves
// other requests unanswered and sends no video or audio frames.
package com.tutk.standin;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TutkNetworkStandIn {
    public static final int AV_ER_WRONG_VIEWACCorPWD = -20009;
    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_TIMEOUT = -20011;
    public static final int AV_ER_DATA_NOREADY = -20012;

    private static final Map<String, Camera> online = new ConcurrentHashMap<>();
    private static final Map<Integer, Camera> sessions = new ConcurrentHashMap<>();
    private static final Map<Integer, Channel> channels = new ConcurrentHashMap<>();
    private static final AtomicInteger nextChannel = new AtomicInteger();

    private TutkNetworkStandIn() {
    }

    /** A camera on the P2P network, with the state its IOCtrl requests set. */
    public static final class Camera {
        private final String uid;
        private final String password;
        private volatile String sessionKey;
        private volatile boolean streaming;
        private volatile boolean touring;
        private volatile int sirens;

        private Camera(String uid, String password) {
            this.uid = uid;
            this.password = password;
        }

        public boolean streaming() {
            return streaming;
        }

        public int sirens() {
            return sirens;
        }

        /** Applies a request it knows and answers true; false for one it does not know (left unanswered). */
        private boolean take(int type, byte[] data) {
            switch (type) {
                case 45115 -> sessionKey = new String(data).trim();
                case 45091 -> streaming = sessionKey != null;
                case 45092 -> streaming = false;
                case 45112 -> sirens++;
                case 45060 -> touring = data[0] == 3 || touring && data[0] != 4;
                case 45098 -> { }
                default -> {
                    return false;
                }
            }
            System.out.println("[TUTK stand-in] camera " + uid + " took request " + type + " (streaming " + streaming
                    + ", touring " + touring + ", sirens " + sirens + ")");
            return true;
        }
    }

    private record Channel(Camera camera, BlockingQueue<int[]> replies) {
    }

    /** A camera comes online on the P2P network with its UID and AV password. */
    public static Camera goOnline(String uid, String password) {
        Camera camera = new Camera(uid, password);
        online.put(uid, camera);
        return camera;
    }

    /** IOTC_Connect_ByUID_Parallel: the session reaches the camera online with the UID; else -1. */
    public static int connect(String uid, int sessionId) {
        Camera camera = uid == null ? null : online.get(uid);
        if (camera == null) return -1;
        sessions.put(sessionId, camera);
        return sessionId;
    }

    public static void close(int sessionId) {
        sessions.remove(sessionId);
    }

    /** avClientStart2: an AV channel to the session's camera for its password. */
    public static int startClient(int sessionId, String password) {
        Camera camera = sessions.get(sessionId);
        if (camera == null) return AV_ER_INVALID_SID;
        if (!camera.password.equals(password)) return AV_ER_WRONG_VIEWACCorPWD;
        int channel = nextChannel.getAndIncrement();
        channels.put(channel, new Channel(camera, new LinkedBlockingQueue<>()));
        return channel;
    }

    public static void stopClient(int channel) {
        channels.remove(channel);
    }

    public static boolean isOpen(int channel) {
        return channels.containsKey(channel);
    }

    /** avSendIOCtrl: the camera takes the request; an answer waits on the channel. */
    public static int send(int channel, int type, byte[] data, int size) {
        Channel c = channels.get(channel);
        if (c == null) return AV_ER_INVALID_SID;
        byte[] request = new byte[Math.max(8, size)];
        System.arraycopy(data, 0, request, 0, Math.min(size, data.length));
        if (c.camera().take(type, request)) c.replies().add(new int[] {type});
        return 0;
    }

    /** avRecvIOCtrl: the next answer on the channel (its type; 12 bytes, status 0), waiting up to the timeout. */
    public static int receive(int channel, int[] type, byte[] data, int maxSize, int timeoutMs) {
        Channel c = channels.get(channel);
        if (c == null) return AV_ER_INVALID_SID;
        try {
            int[] reply = c.replies().poll(timeoutMs, TimeUnit.MILLISECONDS);
            if (reply == null) return AV_ER_TIMEOUT;
            type[0] = reply[0];
            int size = Math.min(12, maxSize);
            Arrays.fill(data, 0, size, (byte) 0);
            return size;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return AV_ER_TIMEOUT;
        }
    }
}
