/*
 * Stand-in for the ZLSD gateway 124 in its one-key provisioning mode (the erazl library, ZlsdGatwaySearchActivity), part of
 * the device stand-in (DeviceStandIn) on -Dwatermeter.deviceHost:
 *   - UDP port 10000: hears the app's broadcast, where the Wi-Fi name and password travel as packet lengths (header with the
 *     total length, size header with the password length, then chunks of 4 bytes each with its crc8 and index), and reads them;
 *   - UDP port 9001: once it has the Wi-Fi, it joins (the device stand-in registers it with the backend stand-in) and answers
 *     each device query (packet type 0x31) with a 0xB1 packet: code 0, its chip id and the product asked for.
 */
package device.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

final class ZlsdGatewayStandIn implements Closeable {

    private final Function<JsonObject, JsonObject> provision;   // the device stand-in's: Wi-Fi in, the gateway's answer out
    private final DatagramSocket broadcast;
    private final DatagramSocket query;
    private volatile String wifi;    // the Wi-Fi last read from the broadcast, "ssid\npassword"
    private volatile String chipId;  // set once the gateway has joined that Wi-Fi

    // what the broadcast carried so far
    private int previous;
    private int totalLength = -1;
    private int passwordLengthHigh;
    private int passwordLength = -1;
    private int chunkCrc = -1;
    private int chunkIndex = -1;
    private final ByteArrayOutputStream chunk = new ByteArrayOutputStream();
    private final Map<Integer, byte[]> chunks = new TreeMap<>();

    private ZlsdGatewayStandIn(DatagramSocket broadcast, DatagramSocket query, Function<JsonObject, JsonObject> provision) {
        this.broadcast = broadcast;
        this.query = query;
        this.provision = provision;
        thread("zlsd-gateway-wifi", this::hearBroadcast);
        thread("zlsd-gateway-query", this::answerQueries);
    }

    /** Listens on the host's ports 10000 and 9001; closing it stops them (it does nothing if they could not be opened). */
    static Closeable listen(InetAddress host, Function<JsonObject, JsonObject> provision) {
        DatagramSocket broadcast = null;
        try {
            broadcast = new DatagramSocket(new InetSocketAddress(host, 10000));
            return new ZlsdGatewayStandIn(broadcast, new DatagramSocket(new InetSocketAddress(host, 9001)), provision);
        } catch (java.io.IOException e) {
            if (broadcast != null) broadcast.close();
            System.out.println("[device stand-in] UDP 10000 / 9001 not open: " + e);
            return () -> { };
        }
    }

    @Override
    public void close() {
        broadcast.close();
        query.close();
    }

    private static void thread(String name, Runnable work) {
        Thread t = new Thread(work, name);
        t.setDaemon(true);
        t.start();
    }

    private void hearBroadcast() {
        byte[] buf = new byte[2048];
        while (!broadcast.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                broadcast.receive(in);
                read(in.getLength());
            } catch (java.io.IOException e) {
                if (!broadcast.isClosed()) System.out.println("[device stand-in] UDP 10000: " + e);
            }
        }
    }

    /** One value of the broadcast (a packet's length). */
    private void read(int value) {
        if (value >= 0x100) {   // a byte of the chunk being sent
            if (chunkIndex >= 0) chunk.write(value & 0xFF);
            previous = value;
            return;
        }
        endChunk();
        if (value >= 0x80) {   // a chunk's crc, then its index
            if (chunkCrc < 0) chunkCrc = value & 0x7F;
            else chunkIndex = value & 0x7F;
        } else if (value >= 0x40 && value < 0x50) {
            passwordLengthHigh = value & 0x0F;
        } else if (value >= 0x50 && value < 0x60) {
            passwordLength = passwordLengthHigh << 4 | value & 0x0F;
        } else if (value >= 0x10 && value < 0x20 && previous < 0x10) {
            int length = (previous == 8 ? 0 : previous) << 4 | value & 0x0F;
            if (length != totalLength) chunks.clear();   // another Wi-Fi is being sent
            totalLength = length;
        }
        previous = value;
        String heard = decoded();
        if (heard != null && !heard.equals(wifi)) joined(heard);
    }

    /** Keeps the chunk just sent if its crc8 checks. */
    private void endChunk() {
        if (chunkIndex >= 0) {
            byte[] data = chunk.toByteArray();
            byte[] checked = new byte[data.length + 1];
            checked[0] = (byte) chunkIndex;
            System.arraycopy(data, 0, checked, 1, data.length);
            if (data.length > 0 && (crc8(checked) & 0x7F) == chunkCrc) chunks.put(chunkIndex, data);
            chunkCrc = -1;
            chunkIndex = -1;
        }
        chunk.reset();
    }

    /** "ssid\npassword" once every chunk of the Wi-Fi is in, else null. */
    private String decoded() {
        if (totalLength <= 0 || passwordLength < 0 || passwordLength >= totalLength) return null;
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int i = 0; i * 4 < totalLength; i++) {
            byte[] data = chunks.get(i);
            if (data == null) return null;
            all.write(data, 0, data.length);
        }
        byte[] text = all.toByteArray();
        if (text.length != totalLength) return null;
        String password = new String(text, 0, passwordLength, StandardCharsets.UTF_8);
        String ssid = new String(text, passwordLength + 1, totalLength - passwordLength - 1, StandardCharsets.UTF_8);
        return ssid + "\n" + password;
    }

    private void joined(String heard) {
        wifi = heard;
        JsonObject request = new JsonObject();
        request.addProperty("ssid", heard.substring(0, heard.indexOf('\n')));
        request.addProperty("password", heard.substring(heard.indexOf('\n') + 1));
        chipId = provision.apply(request).get("sid").getAsString();
    }

    private void answerQueries() {
        byte[] buf = new byte[2048];
        while (!query.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                query.receive(in);
                byte[] packet = java.util.Arrays.copyOf(in.getData(), in.getLength());
                String id = chipId;
                if (id == null || packet.length < 10 || packet[2] != 0x31) continue;   // not on the Wi-Fi yet: it hears nothing
                JsonObject asked = JsonParser.parseString(new String(packet, 10, packet.length - 10, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject answer = new JsonObject();
                answer.addProperty("", 0);   // the key the library reads the code under
                answer.addProperty("chip_id", id);
                answer.addProperty("product_code", asked.getAsJsonObject("cmd_content").get("dev_type").getAsString());
                byte[] content = answer.toString().getBytes(StandardCharsets.UTF_8);
                byte[] out = new byte[10 + content.length];
                System.arraycopy(packet, 0, out, 0, 7);   // marker and the query's sequence
                out[2] = (byte) 0xB1;
                out[7] = (byte) (content.length >> 8);
                out[8] = (byte) content.length;
                System.arraycopy(content, 0, out, 10, content.length);
                query.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (java.io.IOException | RuntimeException e) {
                if (!query.isClosed()) System.out.println("[device stand-in] UDP 9001: " + e);
            }
        }
    }

    private static int crc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            int extract = b & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                int sum = (crc ^ extract) & 0x01;
                crc >>>= 1;
                if (sum != 0) crc ^= 0x8C;
                extract >>>= 1;
            }
        }
        return crc;
    }
}
