/*
 * Stand-in for the Beam remote (device type 52, a Bluetooth LE universal IR remote; there is no
 * remote here). It advertises as "beam", the name the Beam app's search and device screens connect
 * to, and offers the services they use: Immediate Alert (0x1802, level 0x2A06: 01 beeps so it can
 * be found, 00 stops), Battery (0x180F, level 0x2A19, read by BeamBleManager's heartbeat) and its
 * serial service edfec62e-... (the app writes to ...cba and listens on ...cb8, as RemoteControlSession
 * hands them to BluetoothUtil). A frame is AA 55 n and n more bytes: a command and its data, then
 * the xor of all bytes before it (key blocks carry no xor). It answers AA 55 04 40 command status xor:
 *   83 6C 8B         read its record -> 57 bytes: AA 55 36 83, its 18-byte roll code at [4..18] and
 *                    [23..25], its activities at [26..27] (89 below), the library ids (2 bytes each) of its six
 *                    code slots (categories 00 TV .. 05) at [28..37] and [42..43], a bit per slot
 *                    holding a library at [44], the CRC-16 (Modbus, low byte first) of those 33
 *                    bytes at [45..46], xor at [56];
 *   88 00 00         pair -> 1; 82 00 00 leave the app -> 2 (the frame the device screen waits for);
 *   A0 lib cat 00    start downloading library lib (2 bytes) into slot cat -> 2, send the keys;
 *   Bn + 15 bytes    block n (0..5, and 6 with 9 bytes) of a key: the 99 bytes are lib, cat, key
 *                    position, the 93-byte code and its CRC-16; after block 6 -> 1 when the blocks
 *                    came in order for the library being downloaded and the CRC holds, else 0;
 *   B8 00 00         end of the download -> 1: the slot now holds the library and its keys;
 *   A1 lib cat pos   try a key -> 1 when the slot holds that library's key (the remote sends it),
 *                    else 2: the app sends the code at once as blocks Cn (as Bn), answered 1 when whole;
 *   80 01 00         learn a key (Smart search) -> 1; it hears the user's old remote (devices.ir.OldRemote)
 *                    and sends the first key heard back as blocks Dn (as Bn: 00 00 00 00, the 93-byte
 *                    code, its CRC-16), 127 bytes; 81 00 00 ends learning -> 1;
 *   89 tm su         its activities: the option of watch TV t, movie m, stream s and music u (one digit
 *                    each, as its record reports them) -> 1, kept.
 * It keeps its slots, the keys it sent (presses), its activities and its alert level, for tests, and prints each.
 */
package devices.bluetooth;

import static devices.bluetooth.BluetoothRemoteStandIn.bytes;
import static devices.bluetooth.BluetoothRemoteStandIn.crc16;
import static devices.bluetooth.BluetoothRemoteStandIn.hex;
import static devices.bluetooth.BluetoothRemoteStandIn.xor;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import devices.ir.OldRemote;

public class BeamRemoteStandIn extends BlePeripheral {

    public static final String NAME = "beam";
    private static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;

    private final byte[] rollcode;
    private final List<BluetoothGattService> services;
    private final int[] slotLibraries = new int[6];
    private final List<Map<Integer, String>> slotKeys = new ArrayList<>();
    private final List<String> pressedKeys = new ArrayList<>();
    private final ByteArrayOutputStream blocks = new ByteArrayOutputStream();
    private final Map<Integer, String> downloading = new LinkedHashMap<>();
    private int downloadLibrary = -1;
    private int downloadSlot;
    private boolean paired;
    private int alertLevel;
    private int activities;
    private Consumer<OldRemote.Key> ear;

    /** A remote with its Bluetooth address, its 18-byte roll code as 36 hex digits, its activities (2 bytes: each activity's option
     *  as one digit, e.g. 0x1111: the first of each) and battery level (%). */
    public BeamRemoteStandIn(String address, String rollcodeHex, int activities, int batteryLevel) {
        super(NAME, address);
        rollcode = bytes(rollcodeHex);
        this.activities = activities;
        for (int i = 0; i < slotLibraries.length; i++) slotKeys.add(new LinkedHashMap<>());
        services = Arrays.asList(
                service("00001802-0000-1000-8000-00805f9b34fb", "00002a06-0000-1000-8000-00805f9b34fb", WRITE),
                service("0000180f-0000-1000-8000-00805f9b34fb", "00002a19-0000-1000-8000-00805f9b34fb",
                        BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY),
                service("edfec62e-9910-0bac-5241-d8bda6932a2f",
                        "0783b03e-8535-b5a0-7140-a304d2495cba", WRITE,
                        "0783b03e-8535-b5a0-7140-a304d2495cb8", BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        services.get(1).getCharacteristics().get(0).setValue(new byte[] {(byte) batteryLevel});
    }

    /** The roll code as the app keeps it: 36 lowercase hex digits. */
    public String getRollcode() {
        return hex(rollcode);
    }

    public synchronized boolean isPaired() {
        return paired;
    }

    /** 1 while it beeps to be found, 0 otherwise. */
    public synchronized int getAlertLevel() {
        return alertLevel;
    }

    /** Its activities' options as the app sends them, e.g. "1311" (watch TV, movie, stream, music). */
    public synchronized String getActivities() {
        return String.format("%04x", activities);
    }

    /** The library id held in slot (category) 0..5, 0 for none. */
    public synchronized int getLibrary(int slot) {
        return slotLibraries[slot];
    }

    /** Key position -> the 93-byte code held in the slot, as hex. */
    public synchronized Map<Integer, String> getKeys(int slot) {
        return new LinkedHashMap<>(slotKeys.get(slot));
    }

    /** The codes it sent as IR (key presses), in order, as hex. */
    public synchronized List<String> getPressedKeys() {
        return new ArrayList<>(pressedKeys);
    }

    @Override
    public List<BluetoothGattService> getServices() {
        return services;
    }

    @Override
    protected synchronized void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (characteristic.getUuid().equals(services.get(0).getCharacteristics().get(0).getUuid())) {
            alertLevel = value.length > 0 ? value[0] : 0;
            System.out.println("(Beam remote: " + (alertLevel != 0 ? "beeping" : "quiet") + ")");
            return;
        }
        if (value.length < 5 || (value[0] & 0xFF) != 0xAA || value[1] != 0x55 || value[2] != value.length - 3) return;
        int command = value[3] & 0xFF;
        if (((command & 0xF0) == 0xB0 || (command & 0xF0) == 0xC0) && (command & 0x0F) <= 6) {
            block(command, Arrays.copyOfRange(value, 4, value.length));
        } else if (xor(value, value.length - 1) == value[value.length - 1]) {
            command(command, value);
        }
    }

    private void command(int command, byte[] value) {
        int library = value.length == 9 ? (value[4] & 0xFF) << 8 | (value[5] & 0xFF) : 0;
        int slot = value.length == 9 ? value[6] & 0xFF : 0;
        if (command == 0x83 && value.length == 7) {
            notify(out(), record());
        } else if (command == 0x88) {
            paired = true;
            System.out.println("(Beam remote: paired)");
            reply(command, 1);
        } else if (command == 0x82) {
            paired = false;
            reply(command, 2);
        } else if (command == 0xA0 && slot < 6) {
            downloadLibrary = library;
            downloadSlot = slot;
            downloading.clear();
            reply(command, 2);
        } else if (command == 0xB8 && downloadLibrary >= 0) {
            slotLibraries[downloadSlot] = downloadLibrary;
            slotKeys.set(downloadSlot, new LinkedHashMap<>(downloading));
            System.out.println("(Beam remote: library " + downloadLibrary + " stored in slot " + downloadSlot + ", "
                    + downloading.size() + " keys)");
            downloadLibrary = -1;
            reply(command, 1);
        } else if (command == 0xA1 && slot < 6) {
            String code = slotLibraries[slot] == library ? slotKeys.get(slot).get(value[7] & 0xFF) : null;
            if (code != null) press(code);
            reply(command, code != null ? 1 : 2);
        } else if (command == 0x81 || command == 0x80 && value[4] == 1) {
            if (ear != null) OldRemote.stopListening(ear);
            ear = command == 0x81 ? null : this::heard;
            if (ear != null) OldRemote.listen(ear);
            System.out.println("(Beam remote: " + (ear != null ? "learning" : "not learning") + ")");
            reply(command, 1);
        } else if (command == 0x89) {
            activities = (value[4] & 0xFF) << 8 | (value[5] & 0xFF);
            System.out.println("(Beam remote: activities " + getActivities() + " saved)");
            reply(command, 1);
        }
    }

    /** Block n of a key, Bn (download) or Cn (send at once); after block 6 the 99 bytes are checked. */
    private void block(int command, byte[] part) {
        int n = command & 0x0F;
        if (n == 0) blocks.reset();
        if (blocks.size() != n * 15) return;
        blocks.write(part, 0, part.length);
        if (n < 6) return;
        byte[] key = blocks.toByteArray();
        blocks.reset();
        boolean whole = key.length == 99 && crc16(Arrays.copyOfRange(key, 4, 97), 93) == ((key[97] & 0xFF) | (key[98] & 0xFF) << 8);
        String code = hex(Arrays.copyOfRange(key, 4, Math.min(97, key.length)));
        if (whole && (command & 0xF0) == 0xC0) {
            press(code);
        } else if (whole) {
            whole = downloadLibrary == ((key[0] & 0xFF) << 8 | (key[1] & 0xFF)) && downloadSlot == key[2];
            if (whole) downloading.put(key[3] & 0xFF, code);
        }
        reply(command, whole ? 1 : 0);
    }

    /** A key of the old remote heard while learning: its code goes back in blocks Dn, and learning ends. */
    private synchronized void heard(OldRemote.Key key) {
        String code = key.heard("beamLibraries");
        if (code == null || ear == null) return;
        OldRemote.stopListening(ear);
        ear = null;
        byte[] learned = new byte[99];
        System.arraycopy(bytes(code), 0, learned, 4, 93);
        int crc = crc16(Arrays.copyOfRange(learned, 4, 97), 93);
        learned[97] = (byte) crc;
        learned[98] = (byte) (crc >> 8);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (int n = 0; n <= 6; n++) {
            int length = n < 6 ? 15 : 9;
            frame.write(new byte[] {(byte) 0xAA, 0x55, (byte) (length + 1), (byte) (0xD0 | n)}, 0, 4);
            frame.write(learned, 15 * n, length);
        }
        System.out.println("(Beam remote: learned key " + key.keyCode() + ", code " + code.substring(0, 8) + "...)");
        notify(out(), frame.toByteArray());
    }

    private void press(String code) {
        pressedKeys.add(code);
        System.out.println("(Beam remote: IR code sent, " + code.substring(0, 8) + "...)");
    }

    private void reply(int command, int status) {
        byte[] frame = {(byte) 0xAA, 0x55, 4, 0x40, (byte) command, (byte) status, 0};
        frame[6] = xor(frame, 6);
        notify(out(), frame);
    }

    private BluetoothGattCharacteristic out() {
        return services.get(2).getCharacteristics().get(1);
    }

    private byte[] record() {
        byte[] r = new byte[57];
        r[0] = (byte) 0xAA;
        r[1] = 0x55;
        r[2] = 0x36;
        r[3] = (byte) 0x83;
        System.arraycopy(rollcode, 0, r, 4, 15);
        System.arraycopy(rollcode, 15, r, 23, 3);
        r[26] = (byte) (activities >> 8);
        r[27] = (byte) activities;
        byte[] libraries = new byte[12];
        int held = 0;
        for (int i = 0; i < 6; i++) {
            libraries[2 * i] = (byte) (slotLibraries[i] >> 8);
            libraries[2 * i + 1] = (byte) slotLibraries[i];
            if (slotLibraries[i] != 0) held |= 1 << i;
        }
        System.arraycopy(libraries, 0, r, 28, 10);
        System.arraycopy(libraries, 10, r, 42, 2);
        r[44] = (byte) held;
        byte[] checked = new byte[33];
        System.arraycopy(rollcode, 0, checked, 0, 18);
        System.arraycopy(r, 26, checked, 18, 2);
        System.arraycopy(libraries, 0, checked, 20, 12);
        checked[32] = r[44];
        int crc = crc16(checked, checked.length);
        r[45] = (byte) crc;
        r[46] = (byte) (crc >> 8);
        r[56] = xor(r, 56);
        return r;
    }
}
