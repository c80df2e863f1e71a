/*
 * Stand-in for the Bluetooth IR remote (device type 50; there is no remote here). It advertises as
 * "ADBLE0101", the name RCConfigNetworkByBluetoothActivity connects to, and speaks over its serial
 * service (the third service: notify characteristic first, write characteristic second, as
 * BluetoothUtil and BleChunkSender pick them without UUIDs). Each write is one command, answered
 * from the remote's own state:
 *   AA 83 6C 8B xor  read rollcode -> 38 bytes: AA 83 len, its 18-byte id at [3..18] and [22..23],
 *                    the id's CRC-16 (Modbus, low byte first) at [24..25];
 *   AA 88 43 B2 xor  pair -> AA 88 01 xor, the remote is paired with the phone;
 *   AA 82 43 B2 xor  end the session -> AA 82 01 xor;
 *   AA 0n k code    frame n (0..5) of a key's code to store in slot k (one hex digit), 16 code
 *                    bytes a frame, as the search-by-key screen builds them; AA 1n k ... the same
 *                    key sent at once (a key press; the app sends 37 hex digits, so the last is
 *                    lost); a download's frames are 17 bytes: n k, then 16 code bytes. The six
 *                    frames hold the 93-byte code, the category byte and the CRC-16 (Modbus, low
 *                    byte first) of those; after frame 5 the remote answers AA, mode|n, k, 1 when
 *                    the frames came in order and the CRC holds (0 otherwise), xor;
 *   category xor     the category code that ends a download;
 *   AA 87 00 00 xor  learn a key -> AA 40 87 01 xor; AA 80 0F category xor learn keys (manual learning)
 *                    -> AA 40 80 01 xor; AA 81 59 8B xor end learning -> AA 40 81 01 xor. While it learns
 *                    it hears the user's old remote (devices.ir.OldRemote) and sends each key heard back
 *                    as its learned-code frame: six frames AA 2n 00 + 16 bytes holding the 93-byte code,
 *                    the category byte and their CRC-16, as a download's frames (87 learns one key).
 * It keeps the keys it stored and the keys pressed, in order, for tests, and prints each one.
 */
package devices.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import devices.ir.OldRemote;

public class BluetoothRemoteStandIn extends BlePeripheral {

    public static final String NAME = "ADBLE0101";
    private static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
    private static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;

    private final byte[] identity;
    private final List<BluetoothGattService> services;
    private final StringBuilder keyFrames = new StringBuilder();
    private int nextFrame;
    private final Map<Integer, String> storedKeys = new LinkedHashMap<>();
    private final List<String> pressedKeys = new ArrayList<>();
    private boolean paired;
    private String category = "";
    private Consumer<OldRemote.Key> ear;
    private boolean learnMany;

    /** A remote with its Bluetooth address and its 18-byte identity as 36 hex digits. */
    public BluetoothRemoteStandIn(String address, String identityHex) {
        super(NAME, address);
        identity = bytes(identityHex);
        services = Arrays.asList(
                service("00001800-0000-1000-8000-00805f9b34fb", "00002a00-0000-1000-8000-00805f9b34fb",
                        BluetoothGattCharacteristic.PROPERTY_READ),
                service("00001801-0000-1000-8000-00805f9b34fb", "00002a05-0000-1000-8000-00805f9b34fb",
                        BluetoothGattCharacteristic.PROPERTY_INDICATE),
                service("0000ffe0-0000-1000-8000-00805f9b34fb",
                        "0000ffe1-0000-1000-8000-00805f9b34fb", NOTIFY,
                        "0000ffe2-0000-1000-8000-00805f9b34fb", WRITE));
    }

    /** The identity as the app shows it: 36 lowercase hex digits. */
    public String getRollcode() {
        return hex(identity);
    }

    public synchronized boolean isPaired() {
        return paired;
    }

    /** Key position -> the 93-byte code stored there, as hex. */
    public synchronized Map<Integer, String> getStoredKeys() {
        return new LinkedHashMap<>(storedKeys);
    }

    /** The codes sent as key presses (IR sent at once), in order, as hex. */
    public synchronized List<String> getPressedKeys() {
        return new ArrayList<>(pressedKeys);
    }

    public synchronized String getCategory() {
        return category;
    }

    @Override
    public List<BluetoothGattService> getServices() {
        return services;
    }

    @Override
    protected synchronized void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        BluetoothGattCharacteristic out = services.get(2).getCharacteristics().get(0);
        if (value.length == 5 && (value[0] & 0xFF) == 0xAA && xor(value, 4) == value[4]) {
            int command = (value[1] & 0xFF) << 16 | (value[2] & 0xFF) << 8 | (value[3] & 0xFF);
            if (command == 0x836C8B) {
                notify(out, rollcodeReply());
            } else if (command == 0x8843B2) {
                paired = true;
                System.out.println("(IR remote " + getName() + ": paired)");
                notify(out, withXor(new byte[] {(byte) 0xAA, (byte) 0x88, 1}));
            } else if (command == 0x8243B2) {
                notify(out, withXor(new byte[] {(byte) 0xAA, (byte) 0x82, 1}));
            } else if (command == 0x81598B || command == 0x870000 || command >> 8 == 0x800F) {
                if (command >> 8 == 0x800F) category = hex(new byte[] {value[3]});
                learn(command == 0x81598B ? null : out, command >> 8 == 0x800F);
                notify(out, withXor(new byte[] {(byte) 0xAA, 0x40, value[1], 1}));
            }
        } else if (value.length >= 18 && (value[0] & 0xFF) == 0xAA && (value[1] & 0xE0) == 0) {
            String text = hex(value); // aa, mode (0 store, 1 send at once), frame, slot, code part
            keyFrame(out, text.charAt(2) == '1', Character.digit(text.charAt(3), 16), text.charAt(4), text.substring(5));
        } else if (value.length == 17) {
            String text = hex(value); // frame, slot, 16 bytes of code: a download
            keyFrame(out, false, Character.digit(text.charAt(0), 16), text.charAt(1), text.substring(2));
        } else if (value.length == 2 && xor(value, 1) == value[1]) {
            category = hex(new byte[] {value[0]});
        }
    }

    /**
     * Frame n (0..5) of a key for slot: after frame 5 the key is taken when its frames came in order and,
     * when all 96 bytes arrived (a frame of 37 hex digits loses its last one on the way), their CRC holds.
     */
    private void keyFrame(BluetoothGattCharacteristic out, boolean sendAtOnce, int frame, char slot, String part) {
        if (frame == 0) {
            keyFrames.setLength(0);
            nextFrame = 0;
        }
        if (frame != nextFrame) return;
        keyFrames.append(part);
        nextFrame++;
        if (frame < 5) return;
        String key = keyFrames.toString();
        nextFrame = 0;
        boolean whole = key.length() < 192 || crc16(bytes(key), 94) == Integer.parseInt(key.substring(190, 192) + key.substring(188, 190), 16);
        if (whole) {
            String code = key.substring(0, Math.min(186, key.length()));
            if (sendAtOnce) pressedKeys.add(code);
            else storedKeys.put(Character.digit(slot, 16), code);
            if (key.length() >= 188) category = key.substring(186, 188);
            System.out.println("(IR remote " + getName() + ": key " + (sendAtOnce ? "sent" : "stored")
                    + " at slot " + slot + ", code " + code.substring(0, 8) + "...)");
        }
        notify(out, withXor(new byte[] {(byte) 0xAA, (byte) ((sendAtOnce ? 0x10 : 0) | frame), (byte) Character.digit(slot, 16),
                (byte) (whole ? 1 : 0)}));
    }

    /** Starts learning (out: where the keys heard go; many: until ended, else one key) or, with out null, ends it. */
    private synchronized void learn(BluetoothGattCharacteristic out, boolean many) {
        if (ear != null) OldRemote.stopListening(ear);
        ear = out == null ? null : key -> heard(out, key);
        learnMany = many;
        if (ear != null) OldRemote.listen(ear);
        System.out.println("(IR remote " + getName() + ": " + (ear != null ? "learning" : "not learning") + ")");
    }

    /** A key of the old remote heard while learning: its code goes back in six frames AA 2n 00 + 16 bytes. */
    private synchronized void heard(BluetoothGattCharacteristic out, OldRemote.Key key) {
        String code = key.heard("bluetoothLibraries");
        if (code == null || ear == null) return;
        byte[] learned = Arrays.copyOf(bytes(code + (category.isEmpty() ? "00" : category)), 96);
        int crc = crc16(learned, 94);
        learned[94] = (byte) crc;
        learned[95] = (byte) (crc >>> 8);
        byte[] frames = new byte[114];
        for (int n = 0; n < 6; n++) {
            frames[19 * n] = (byte) 0xAA;
            frames[19 * n + 1] = (byte) (0x20 | n);
            System.arraycopy(learned, 16 * n, frames, 19 * n + 3, 16);
        }
        System.out.println("(IR remote " + getName() + ": learned key " + key.keyCode() + ", code " + code.substring(0, 8) + "...)");
        if (!learnMany) learn(null, false);
        notify(out, frames);
    }

    private byte[] rollcodeReply() {
        byte[] reply = new byte[38];
        reply[0] = (byte) 0xAA;
        reply[1] = (byte) 0x83;
        reply[2] = (byte) reply.length;
        System.arraycopy(identity, 0, reply, 3, 16);
        System.arraycopy(identity, 16, reply, 22, 2);
        int crc = crc16(identity, identity.length);
        reply[24] = (byte) crc;
        reply[25] = (byte) (crc >>> 8);
        reply[37] = xor(reply, 37);
        return reply;
    }

    /** CRC-16/Modbus: polynomial 0xA001 (reflected), start 0xFFFF. */
    static int crc16(byte[] bytes, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }

    static byte xor(byte[] bytes, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) x ^= bytes[i];
        return x;
    }

    private static byte[] withXor(byte[] bytes) {
        byte[] framed = Arrays.copyOf(bytes, bytes.length + 1);
        framed[bytes.length] = xor(bytes, bytes.length);
        return framed;
    }

    static byte[] bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b & 0xFF));
        return text.toString();
    }
}
