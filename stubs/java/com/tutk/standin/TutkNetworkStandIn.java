// Stand-in for the TUTK P2P network and the cameras on it, behind the com.tutk.IOTC IOTCAPIs / AVAPIs stand-ins: there
// are no cameras here. A camera that goes online (a device stand-in such as com.briririo.standin.BoguanCameraStandIn,
// once it has joined a Wi-Fi) takes the sessions connected to its UID and the AV clients that give its password. On a
// channel it answers the IOCtrl requests it knows from its own state (the live stream's session key, start and stop;
// the siren; the pan-tilt tour start and stop; the night light and the image rotation it keeps, set and queried; talk
// start and stop; the heartbeat), with the request's type and byte 0 its state or status 0; it leaves other requests
// unanswered and sends no video or audio frames. Told to start talk on a channel of its session, it connects to the
// phone's AV server there and plays the G.711 audio it is sent; at talk stop it prints how much it heard and whether
// it was silent.
package com.tutk.standin;

import com.briririo.api.AudioEncoderCallBack;
import com.briririo.api.JNINativeDecode;
import com.velravik.sdk.device.service.DeviceCmd;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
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
    private static final Map<Integer, Set<Integer>> sessionChannels = new ConcurrentHashMap<>();
    /** AV servers the phone started for talk, by AV index: the IOTC channel and the camera listening there. */
    private static final Map<Integer, Channel> servers = new ConcurrentHashMap<>();
    private static final AtomicInteger nextChannel = new AtomicInteger();
    /** Talk audio whose loudest sample stays below this (of 32767, about -54 dBFS) is silence. */
    private static final int SILENT_BELOW = 64;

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
        private volatile byte nightLight;
        private volatile byte rotate;
        /** The IOTC channel it takes talk audio on while talk runs, else -1. */
        private volatile int talkChannel = -1;
        private long heard;
        private int peak;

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

        public int nightLight() {
            return nightLight;
        }

        public int rotate() {
            return rotate;
        }

        /** Bytes of talk audio (G.711) heard in the last talk, and its loudest sample. */
        public synchronized long heard() {
            return heard;
        }

        public synchronized int peak() {
            return peak;
        }

        /** Applies a request it knows and answers its reply's byte 0; null for one it does not know (left unanswered). */
        private Byte take(int type, byte[] data) {
            byte answer = 0;
            switch (type) {
                case 45115 -> sessionKey = new String(data).trim();
                case 45091 -> streaming = sessionKey != null;
                case 45092 -> streaming = false;
                case 45112 -> sirens++;
                case 45060 -> touring = data[0] == 3 || touring && data[0] != 4;
                case 45069 -> answer = nightLight = data[0];
                case 45067 -> answer = rotate = data[0];
                case 45068 -> answer = rotate;
                case 45061 -> talk(data[0] == 1 ? data[2] : -1);
                case 45098 -> { }
                default -> {
                    return null;
                }
            }
            System.out.println("[TUTK stand-in] camera " + uid + " took request " + type + " (streaming " + streaming
                    + ", touring " + touring + ", sirens " + sirens + ", night light " + nightLight + ", rotate "
                    + rotate + ", talk channel " + talkChannel + ")");
            return answer;
        }

        /** Talk starts on the channel named, or stops (-1): then it tells how much it heard (8 bytes a millisecond). */
        private synchronized void talk(int channel) {
            if (channel >= 0) {
                heard = 0;
                peak = 0;
            } else if (talkChannel >= 0) {
                System.out.println("[TUTK stand-in] camera " + uid + " heard " + heard + " bytes of talk audio ("
                        + heard / 8 + " ms), " + (peak < SILENT_BELOW ? "silent" : "not silent") + " (peak " + peak + ")");
            }
            talkChannel = channel;
        }

        /** Plays G.711 talk audio that arrived on an IOTC channel: taken while talk runs there. */
        private synchronized boolean hear(int channel, byte[] audio, int size) {
            if (channel != talkChannel) return false;
            heard += size;
            JNINativeDecode.g711ToPCM(audio, size, new AudioEncoderCallBack() {
                @Override
                public void audioDecode(byte[] pcm) {
                    peak = Math.max(peak, DeviceCmd.loudest(pcm, 0));
                }

                @Override
                public void audioEncode(byte[] g711) {
                }
            });
            return true;
        }
    }

    /** An AV channel to a camera; for an AV client the answers waiting on it, for an AV server its IOTC channel. */
    private record Channel(Camera camera, BlockingQueue<Reply> replies, int iotcChannel) {
    }

    private record Reply(int type, byte answer) {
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
        sessionChannels.put(sessionId, ConcurrentHashMap.newKeySet());
        sessionChannels.get(sessionId).add(0);
        return sessionId;
    }

    public static void close(int sessionId) {
        sessions.remove(sessionId);
        sessionChannels.remove(sessionId);
    }

    /** IOTC_Session_Get_Free_Channel: the lowest IOTC channel of the session not yet in use (now in use), else -1. */
    public static int freeChannel(int sessionId) {
        Set<Integer> on = sessionChannels.get(sessionId);
        if (on == null) return -1;
        for (int channel = 1; channel < 32; channel++) {
            if (on.add(channel)) return channel;
        }
        return -1;
    }

    /** avServStart3: an AV server on the session's IOTC channel, once its camera connected there to take talk. */
    public static int startServer(int sessionId, int iotcChannel) {
        Camera camera = sessions.get(sessionId);
        if (camera == null) return AV_ER_INVALID_SID;
        if (camera.talkChannel != iotcChannel) return AV_ER_TIMEOUT;
        int channel = nextChannel.getAndIncrement();
        servers.put(channel, new Channel(camera, null, iotcChannel));
        return channel;
    }

    public static void stopServer(int channel) {
        servers.remove(channel);
    }

    /** avSendAudioData on an AV server: the camera connected to it hears the audio. */
    public static int sendAudio(int channel, byte[] data, int size) {
        Channel c = servers.get(channel);
        if (c == null || !c.camera().hear(c.iotcChannel(), data, size)) return AV_ER_INVALID_SID;
        return 0;
    }

    /** avClientStart2: an AV channel to the session's camera for its password. */
    public static int startClient(int sessionId, String password) {
        Camera camera = sessions.get(sessionId);
        if (camera == null) return AV_ER_INVALID_SID;
        if (!camera.password.equals(password)) return AV_ER_WRONG_VIEWACCorPWD;
        int channel = nextChannel.getAndIncrement();
        channels.put(channel, new Channel(camera, new LinkedBlockingQueue<>(), 0));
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
        Byte answer = c.camera().take(type, request);
        if (answer != null) c.replies().add(new Reply(type, answer));
        return 0;
    }

    /** avRecvIOCtrl: the next answer on the channel (its type; 12 bytes, byte 0 the camera's answer), waiting up to the timeout. */
    public static int receive(int channel, int[] type, byte[] data, int maxSize, int timeoutMs) {
        Channel c = channels.get(channel);
        if (c == null) return AV_ER_INVALID_SID;
        try {
            Reply reply = c.replies().poll(timeoutMs, TimeUnit.MILLISECONDS);
            if (reply == null) return AV_ER_TIMEOUT;
            type[0] = reply.type();
            int size = Math.min(12, maxSize);
            Arrays.fill(data, 0, size, (byte) 0);
            data[0] = reply.answer();
            return size;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return AV_ER_TIMEOUT;
        }
    }
}
