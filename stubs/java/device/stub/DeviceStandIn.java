/*
 * Stand-in for the Wi-Fi and gateway devices the app provisions and adds (there are no devices here).
 * It listens on the devices' soft-AP address, the setting -Dwatermeter.deviceHost (default 127.0.0.1),
 * and answers each provisioning exchange as the app's code expects it:
 *   - multi-function gateway 21 (`_miap` access point): UDP port 48899, {"ssid","password","uid"} in,
 *     {"retCode":"200","deviceType":21,"sid":...} back to the sender;
 *   - IR gateway 194 (SmartRcSearchActivity): TCP port 40000, the same exchange over one connection;
 *   - ZYWL / China Mobile gateway 1200 (ZYWLGatwaySearchActivity): TCP port 9876, {"pwd","regCode","ssid","type","dmpUrl"};
 *   - ZLSD gateway 124 (ZlsdGatwaySearchActivity): HTTP form POST on port 6000, cmd=Connect, answers the chip id;
 *     its one-key provisioning (UDP 10000 and 9001) is ZlsdGatewayStandIn.
 * A provisioned gateway then "joins the home Wi-Fi" and registers with the backend stand-in, which tells
 * the user's app (push, joinNetStatusQuery) as the real server does. Sub-devices: a device put in pairing
 * mode (pairing(type)) joins the gateway that is asked to let devices join. Tuya Wi-Fi devices: the Tuya
 * pairing stand-in hands over the Wi-Fi and token (tuyaPairing) and one device pairs with that token. The IR gateway 194
 * and the Tuya IR blasters send the keys the server hands them (irKey), printing each.
 * The ONU gateway 51 (OnuGatwaySearchActivity), in pairing mode, takes the Wi-Fi sent to UDP port 48899 in place of
 * gateway 21. The water pump 195 (ShuibengSearchActivity) reads Esptouch on UDP port 7001 (EsptouchReceiver) and
 * answers with its mac and address on the phone's port 18266.
 *
 *   DeviceStandIn devices = DeviceStandIn.start(backend);   // devices.stop() closes the listeners
 */
package device.stub;

import backend.stub.BackendStub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DeviceStandIn {

    /** How long a device takes to join the home Wi-Fi and reach the server after it was given the Wi-Fi. */
    private static final long JOIN_MILLIS = 500;
    private static volatile DeviceStandIn current;

    private final BackendStub backend;
    private final InetAddress host;
    private final List<Closeable> listeners = new ArrayList<>();
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(4, r -> {
        Thread t = new Thread(r, "device-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Random random = new Random();
    private volatile int pairingType;   // the type of the device in pairing mode, 0 when none
    private final Map<Integer, String> gateways = new ConcurrentHashMap<>();   // type -> its hardware id (mac)
    private final Set<String> tuyaDevices = ConcurrentHashMap.newKeySet();       // the Tuya devices that paired
    private final List<String> irKeys = new CopyOnWriteArrayList<>();            // "hardwareId {key}" of each key sent

    private DeviceStandIn(BackendStub backend) throws IOException {
        this.backend = backend;
        host = InetAddress.getByName(System.getProperty("watermeter.deviceHost", "127.0.0.1"));
        if (!host.isLoopbackAddress()) throw new IllegalArgumentException("device stand-in listens on loopback only, not " + host);
        listenEsptouch(7001, 195);
        listenUdp(48899, 21);
        listenTcp(40000, 194);
        listenTcp(9876, 1200);
        listenHttp(6000, 124);
        listeners.add(ZlsdGatewayStandIn.listen(host, request -> provisioned(124, request)));   // its one-key provisioning
    }

    /** Starts the listeners; the devices register with the backend stand-in given. */
    public static DeviceStandIn start(BackendStub backend) {
        try {
            current = new DeviceStandIn(backend);
            return current;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The running stand-in, or null: no device is in range. */
    public static DeviceStandIn current() {
        return current;
    }

    public void stop() {
        if (current == this) current = null;
        pool.shutdownNow();
        for (Closeable c : listeners) {
            try {
                c.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    // ------------------------------------------------------------------ devices joining

    /** A new device of the type is put in pairing mode: it joins the next gateway that lets devices join. */
    public void pairing(int deviceType) {
        pairingType = deviceType;
        System.out.println("[device stand-in] a device of type " + deviceType + " is in pairing mode");
    }

    /** A gateway was told (by the server) to let devices join: the device in pairing mode joins it. */
    public void joinThroughGateway(String gatewayMac) {
        int type = pairingType;
        if (type == 0) return;   // no device is in pairing mode
        pairingType = 0;
        String hardwareId = hardwareId("sub");
        pool.schedule(() -> register(0, type, hardwareId, gatewayMac), JOIN_MILLIS, TimeUnit.MILLISECONDS);
    }

    /** A gateway (its device id) is let take devices from its own screen: the device in pairing mode joins and is kept under it. */
    public void permitJoining(long gatewayId) {
        int type = pairingType;
        if (type == 0) return;   // no device is in pairing mode
        pairingType = 0;
        String hardwareId = hardwareId("sub");
        pool.schedule(() -> System.out.println("[device stand-in] device " + type + " joined gateway " + gatewayId + " as device "
                + backend.subDeviceJoined(gatewayId, type, hardwareId)), JOIN_MILLIS, TimeUnit.MILLISECONDS);
    }

    /** The Tuya pairing stand-in sends the Wi-Fi and pairing token: one Tuya device joins with them. */
    public void tuyaPairing(String ssid, String password, String token) {
        if (ssid == null || ssid.isEmpty() || token == null || token.isEmpty()) return;
        String deviceId = hardwareId("tuya");
        pool.schedule(() -> {
            boolean taken = backend.tuyaDevicePaired(token, deviceId);
            if (taken) tuyaDevices.add(deviceId);
            System.out.println("[device stand-in] Tuya device " + deviceId + " joined '" + ssid + "'"
                    + (taken ? "" : ", but the cloud refused the pairing token"));
        }, JOIN_MILLIS, TimeUnit.MILLISECONDS);
    }

    /** The server hands a key to an IR device (gateway 194's remotes, a Tuya IR blaster): it sends the key if it is one of
     *  these devices; false when no such device is here. */
    public boolean irKey(String hardwareId, JsonObject key) {
        if (hardwareId == null || !hardwareId.equals(gateways.get(194)) && !tuyaDevices.contains(hardwareId)) return false;
        System.out.println("[device stand-in] IR device " + hardwareId + " sends key " + key);
        irKeys.add(hardwareId + " " + key);
        return true;
    }

    /** The keys the IR devices sent, "hardwareId {key}" each, oldest first. */
    public List<String> irKeysSent() {
        return new ArrayList<>(irKeys);
    }

    /** Who takes the Wi-Fi sent to port 48899: an ONU gateway (51) in pairing mode on the home network, else the gateway of the port. */
    private int wifiBroadcastTaker(int portType) {
        if (pairingType != 51) return portType;
        pool.schedule(() -> pairingType = pairingType == 51 ? 0 : pairingType, JOIN_MILLIS, TimeUnit.MILLISECONDS);   // it joins and leaves pairing mode
        return 51;
    }

    /** A gateway was given the home Wi-Fi by the app: it answers, then joins and registers with the server. */
    private JsonObject provisioned(int type, JsonObject request) {
        if (type == 21 && pairingType == 45) { pairingType = 0; return com.velravik.standin.WifiCameraStandIn.wifiGiven(backend, request); } // a camera in setup mode hears the broadcast
        String sid = gateways.computeIfAbsent(type, t -> hardwareId("gw"));   // one gateway of each type is here
        System.out.println("[device stand-in] gateway " + type + " " + sid + " got Wi-Fi '" + str(request, "ssid", "pwd") + "'");
        long user = request.has("uid") ? parseLong(request.get("uid").getAsString()) : 0;   // the user it registers for
        pool.schedule(() -> register(user, type, sid, sid), JOIN_MILLIS, TimeUnit.MILLISECONDS);
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", "200");
        answer.addProperty("retMsg", "success");
        answer.addProperty("deviceType", type);
        answer.addProperty("serialNum", sid);
        answer.addProperty("sid", sid);
        return answer;
    }

    /** The one place the devices reach the backend stand-in: the device joined (a gateway: its own mac) for the user (0: the app's). */
    private void register(long userId, int type, String hardwareId, String gatewayMac) {
        System.out.println("[device stand-in] device " + type + " " + hardwareId + " joined through " + gatewayMac);
        backend.deviceJoinedFor(userId, type, hardwareId, gatewayMac);
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String hardwareId(String kind) {
        return String.format(Locale.ROOT, "%s%012X", kind.toUpperCase(Locale.ROOT), random.nextLong() & 0xFFFFFFFFFFFFL);
    }

    // ------------------------------------------------------------------ listeners on the soft-AP address

    private void listenUdp(int port, int type) {
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(new InetSocketAddress(host, port));
        } catch (IOException e) {
            System.out.println("[device stand-in] UDP " + port + " not open: " + e);
            return;
        }
        listeners.add(socket::close);
        pool.execute(() -> {
            byte[] buf = new byte[2048];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    socket.receive(in);
                    JsonObject request = parse(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                    if (request == null) continue;
                    byte[] out = provisioned(wifiBroadcastTaker(type), request).toString().getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                } catch (IOException e) {
                    if (!socket.isClosed()) System.out.println("[device stand-in] UDP " + port + ": " + e);
                }
            }
        });
    }

    private void listenTcp(int port, int type) {
        ServerSocket server;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(host, port));
        } catch (IOException e) {
            System.out.println("[device stand-in] TCP " + port + " not open: " + e);
            return;
        }
        listeners.add(server);
        pool.execute(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    s.setSoTimeout(5000);
                    JsonObject request = readJson(s.getInputStream());
                    if (request == null) continue;
                    OutputStream out = s.getOutputStream();
                    out.write(provisioned(type, request).toString().getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (IOException e) {
                    if (!server.isClosed()) System.out.println("[device stand-in] TCP " + port + ": " + e);
                }
            }
        });
    }

    private void listenHttp(int port, int type) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(host, port), 0);
        } catch (IOException e) {
            System.out.println("[device stand-in] HTTP " + port + " not open: " + e);
            return;
        }
        server.createContext("/", ex -> {
            JsonObject request = new JsonObject();
            for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) request.addProperty(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
            JsonObject answer = new JsonObject();
            if ("Connect".equals(str(request, "cmd", null))) {
                JsonObject gateway = provisioned(type, request);
                JsonObject data = new JsonObject();
                data.addProperty("chip_id", gateway.get("sid").getAsString());
                data.addProperty("product_code", type);
                answer.addProperty("code", 0);
                answer.add("data", data);
            } else {
                answer.addProperty("code", 1);
            }
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.setExecutor(pool);
        server.start();
        listeners.add(() -> server.stop(0));
    }

    /** An Esptouch device (the water pump 195) reads the Wi-Fi from the lengths of the datagrams sent to the port, answers the
     *  phone on the library's port 18266 with its mac and address, then joins and registers with the server. */
    private void listenEsptouch(int port, int type) {
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(new InetSocketAddress(host, port));
        } catch (IOException e) {
            System.out.println("[device stand-in] UDP " + port + " not open: " + e);
            return;
        }
        listeners.add(socket::close);
        Thread listener = new Thread(() -> {
            EsptouchReceiver receiver = new EsptouchReceiver();
            long lastReceived = 0;
            byte[] buf = new byte[2048];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    socket.receive(in);
                    long now = System.currentTimeMillis();
                    if (now - lastReceived > 1000) receiver = new EsptouchReceiver();   // a new provisioning run
                    lastReceived = now;
                    if (!receiver.take(in.getLength())) continue;
                    String mac = gateways.computeIfAbsent(type, t -> String.format(Locale.ROOT, "%012x", random.nextLong() & 0xFFFFFFFFFFFFL));
                    byte[] ssid = receiver.ssid();
                    System.out.println("[device stand-in] Esptouch device " + type + " " + mac + " got Wi-Fi '"
                            + new String(ssid, StandardCharsets.UTF_8) + "'");
                    byte[] answer = new byte[11];
                    answer[0] = (byte) (ssid.length + receiver.password().length + 9);
                    for (int i = 0; i < 6; i++) answer[1 + i] = (byte) Integer.parseInt(mac.substring(2 * i, 2 * i + 2), 16);
                    System.arraycopy(host.getAddress(), 0, answer, 7, 4);
                    InetAddress phone = receiver.phoneAddress().isLoopbackAddress() ? receiver.phoneAddress() : in.getAddress();
                    for (int i = 0; i < 3; i++) socket.send(new DatagramPacket(answer, answer.length, phone, 18266));
                    pool.schedule(() -> register(0, type, mac, mac), JOIN_MILLIS, TimeUnit.MILLISECONDS);
                } catch (IOException e) {
                    if (!socket.isClosed()) System.out.println("[device stand-in] UDP " + port + ": " + e);
                }
            }
        }, "device-stand-in-esptouch");   // its own thread: the pool's threads stay free for the other listeners and the joins
        listener.setDaemon(true);
        listener.start();
    }

    /** Reads one JSON object: up to its closing brace, or to the end of the stream. */
    private static JsonObject readJson(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int depth = 0;
        for (int b; (b = in.read()) >= 0; ) {
            buf.write(b);
            if (b == '{') depth++;
            if (b == '}' && --depth == 0) break;
        }
        return parse(buf.toString(StandardCharsets.UTF_8));
    }

    private static JsonObject parse(String text) {
        try {
            return JsonParser.parseString(text.trim()).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key, String otherKey) {
        if (o.has(key)) return o.get(key).getAsString();
        return otherKey != null && o.has(otherKey) ? o.get(otherKey).getAsString() : null;
    }
}
