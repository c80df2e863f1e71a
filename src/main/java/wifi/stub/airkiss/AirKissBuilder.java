/*
 * Sends Wi-Fi credentials by AirKiss and waits for a device to report that it joined. start
 * encodes the config into packet lengths. It then runs a sender thread, which broadcasts empty
 * payloads of those lengths, and a listener thread, which waits for a reply whose first byte
 * equals the config's random byte. The volatile stopped flag links the two threads: either one, or
 * stop(), ends both. setConfig must be called before start.
 */
package wifi.stub.airkiss;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One WeChat AirKiss provisioning run: the credentials are sent as the lengths of UDP broadcast
 * packets (guide, magic, prefix and sequence codes), and the device that joined answers on UDP port
 * 10000 with the run's random byte. The run ends on that answer, on stop, or after a minute.
 */
public final class AirKissBuilder {

    /**
     * onAirKissEvent fires on the sender thread after each full pass. The result and the stopped
     * callbacks fire on the listener thread.
     */
    public interface AirKissCallback {
        void onAirKissEvent();

        void onAirKissResultReceived(String result);

        void onAirKissStopped();
    }

    private static final int SEND_PORT = 10001;
    private static final int REPLY_PORT = 10000;
    private static final long TIMEOUT_MILLIS = 60_000L;

    private boolean debugEnabled;
    private AirKissConfig config;
    private AirKissCallback callback;
    /**
     * Written and read by both worker threads and by the caller of stop().
     */
    private volatile boolean stopped;

    public AirKissBuilder setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    public AirKissBuilder setConfig(AirKissConfig config) {
        this.config = config;
        return this;
    }

    public AirKissBuilder setCallback(AirKissCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Starts sending and listening on background threads.
     */
    public void start() {
        // Encoded on the calling thread, so a missing config fails here before any thread starts.
        final List<Integer> lengths = encode(config.getSsid(), config.getPassword(), config.getRandom());
        Thread listener = new Thread(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }, "AirKissListen");
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                send(lengths);
            }
        }, "AirKissSend");
        listener.start();
        sender.start();
    }

    public void stop() {
        stopped = true;
    }

    private void send(List<Integer> lengths) {
        // Only the length of each packet carries data; the largest length encode produces is 0x1FF
        // (511), which fits in this zeroed buffer.
        byte[] padding = new byte[1500];
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            // The target host can be overridden by a system property; the default is the limited
            // broadcast address.
            InetAddress broadcast = InetAddress.getByName(System.getProperty("watermeter.deviceHost", "255.255.255.255"));
            // Repeats the whole sequence until stopped or the minute from TIMEOUT_MILLIS runs out.
            while (!stopped && System.currentTimeMillis() < end) {
                for (int length : lengths) {
                    if (stopped) {
                        break;
                    }
                    socket.send(new DatagramPacket(padding, length, broadcast, SEND_PORT));
                    Thread.sleep(4);
                }
                if (callback != null) {
                    callback.onAirKissEvent();
                }
            }
        } catch (Exception e) {
            if (debugEnabled) {
                Log.e("AirKiss", "Send failed", e);
            }
        } finally {
            // Any exit, including an error or timeout, sets stopped so the listener also stops
            // waiting.
            stopped = true;
        }
    }

    private void listen() {
        String result = null;
        try (DatagramSocket socket = new DatagramSocket(REPLY_PORT)) {
            // The one-second receive timeout lets the loop recheck stopped at least once a second.
            socket.setSoTimeout(1000);
            byte[] buffer = new byte[64];
            while (!stopped && result == null) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                // A reply counts only if its first byte, read unsigned, equals the random value;
                // its sender's address becomes the result.
                if (packet.getLength() > 0 && (buffer[0] & 0xff) == config.getRandom()) {
                    result = packet.getAddress().getHostAddress();
                }
            }
        } catch (Exception e) {
            if (debugEnabled) {
                Log.e("AirKiss", "Listen failed", e);
            }
        }
        stopped = true;
        if (callback != null) {
            if (result != null) {
                callback.onAirKissResultReceived(result);
            }
            // When a callback is set, onAirKissStopped is called however listening ended, after
            // any result.
            callback.onAirKissStopped();
        }
    }

    /**
     * The packet lengths that carry the credentials.
     */
    static List<Integer> encode(String ssid, String password, char random) {
        byte[] ssidBytes = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] passwordBytes = password.getBytes(StandardCharsets.UTF_8);
        // Data layout: the password, then the random byte, then the SSID. SSID "ab" with password
        // "xyz" gives 6 bytes.
        byte[] data = new byte[passwordBytes.length + 1 + ssidBytes.length];
        System.arraycopy(passwordBytes, 0, data, 0, passwordBytes.length);
        data[passwordBytes.length] = (byte) random;
        System.arraycopy(ssidBytes, 0, data, passwordBytes.length + 1, ssidBytes.length);

        List<Integer> lengths = new ArrayList<>();
        // guide code
        for (int i = 0; i < 50; i++) {
            lengths.add(1);
            lengths.add(2);
            lengths.add(3);
            lengths.add(4);
        }
        // magic code: data length and the ssid's crc
        int ssidCrc = crc8(ssidBytes, 0, ssidBytes.length);
        for (int i = 0; i < 20; i++) {
            // 20 groups of four under base 0x00. For a data length of 6, the first two lengths are
            // 0x00 and 0x16.
            addNibbles(lengths, 0x00, data.length, ssidCrc);
        }
        // prefix code: password length and its crc
        int passwordLengthCrc = crc8(new byte[]{(byte) passwordBytes.length}, 0, 1);
        for (int i = 0; i < 20; i++) {
            // Same layout under base 0x40. For password length 3, the first two lengths are 0x40
            // and 0x53.
            addNibbles(lengths, 0x40, passwordBytes.length, passwordLengthCrc);
        }
        // sequence: blocks of four data bytes, each with its index and crc
        for (int index = 0; index * 4 < data.length; index++) {
            int blockLength = Math.min(4, data.length - index * 4);
            byte[] block = new byte[blockLength + 1];
            block[0] = (byte) index;
            System.arraycopy(data, index * 4, block, 1, blockLength);
            // The CRC covers the index byte and the block's bytes; it is cut to 7 bits so the
            // length stays between 0x80 and 0xFF.
            lengths.add(0x80 | (crc8(block, 0, block.length) & 0x7f));
            lengths.add(0x80 | index);
            for (int j = 1; j < block.length; j++) {
                // Data bytes are sent as 0x100 to 0x1FF, so they can't be mistaken for the header
                // lengths.
                lengths.add(0x100 | (block[j] & 0xff));
            }
        }
        return lengths;
    }

    /**
     * Splits a value and its CRC into four 4-bit pieces; base, base+0x10, base+0x20 and base+0x30
     * in the upper bits mark which piece each one is.
     */
    private static void addNibbles(List<Integer> lengths, int base, int value, int crc) {
        lengths.add(base | ((value >> 4) & 0xf));
        lengths.add((base + 0x10) | (value & 0xf));
        lengths.add((base + 0x20) | ((crc >> 4) & 0xf));
        lengths.add((base + 0x30) | (crc & 0xf));
    }

    /**
     * A bit-by-bit 8-bit CRC that starts at 0 and takes each byte least significant bit first.
     * When the mixed bit is 1, it XORs 0x8C after each right shift.
     */
    private static int crc8(byte[] bytes, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            int b = bytes[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                int mix = (crc ^ b) & 0x01;
                crc >>= 1;
                if (mix != 0) {
                    crc ^= 0x8c;
                }
                b >>= 1;
            }
        }
        return crc & 0xff;
    }
}
