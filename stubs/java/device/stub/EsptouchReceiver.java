/*
 * Stand-in for the receiving end of Esptouch (SmartConfig) in a Wi-Fi device such as the water pump 195: the device
 * reads the Wi-Fi the app hands over from the lengths of the datagrams it is sent, as the device's chip reads them off
 * the air. Each byte comes as three lengths: (crc high nibble, data high nibble) + 40, 0x100 + its index + 40,
 * (crc low nibble, data low nibble) + 40, the crc being CRC-8 (Maxim) of the byte and its index. Index 0 is the total
 * length, 1 the password's length, 2 and 3 the crcs of the SSID and BSSID, 4 the xor of the others, 5..8 the phone's
 * address, then the password, the SSID and the access point's BSSID. Lengths 512..515 (the guide code) carry nothing.
 * Used by DeviceStandIn.
 */
package device.stub;

import java.net.InetAddress;
import java.net.UnknownHostException;

final class EsptouchReceiver {

    private static final int EXTRA_LENGTH = 40;
    private static final int INDEX_MAX = 127;

    private final int[] data = new int[INDEX_MAX + 1];
    private final boolean[] known = new boolean[INDEX_MAX + 1];
    private int beforeLast = -1;
    private int last = -1;
    private boolean complete;

    /** Takes one datagram's length; true once, when the last byte needed has come and the bytes check out. */
    boolean take(int length) {
        int first = beforeLast;
        int header = last;
        beforeLast = last;
        last = length;
        if (complete || !isData(first) || !isHeader(header) || !isData(length)) return false;
        int index = header - EXTRA_LENGTH - 0x100;
        int high = first - EXTRA_LENGTH;
        int low = length - EXTRA_LENGTH;
        int value = (high & 0x0F) << 4 | (low & 0x0F);
        if (((high & 0xF0) | (low >> 4)) != crc8(value, index)) return false;   // a datagram was lost or reordered
        data[index] = value;
        known[index] = true;
        complete = allKnown();
        return complete;
    }

    byte[] ssid() {
        return bytes(9 + passwordLength(), data[0]);
    }

    byte[] password() {
        return bytes(9, 9 + passwordLength());
    }

    /** The phone's address, where the device answers. */
    InetAddress phoneAddress() throws UnknownHostException {
        return InetAddress.getByAddress(bytes(5, 9));
    }

    private int passwordLength() {
        return data[1];
    }

    private boolean allKnown() {
        if (!known[0] || !known[1]) return false;
        int total = data[0];
        if (total + 6 > INDEX_MAX + 1 || 9 + passwordLength() > total) return false;
        int xor = 0;
        for (int i = 0; i < total + 6; i++) {
            if (!known[i]) return false;
            if (i != 4 && i < total) xor ^= data[i];
        }
        return xor == data[4];
    }

    private byte[] bytes(int from, int to) {
        byte[] out = new byte[to - from];
        for (int i = from; i < to; i++) out[i - from] = (byte) data[i];
        return out;
    }

    private static boolean isData(int length) {
        return length >= EXTRA_LENGTH && length < EXTRA_LENGTH + 0x100;
    }

    private static boolean isHeader(int length) {
        return length >= EXTRA_LENGTH + 0x100 && length <= EXTRA_LENGTH + 0x100 + INDEX_MAX;
    }

    private static int crc8(int... values) {
        int crc = 0;
        for (int value : values) {
            crc ^= value & 0xFF;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
        }
        return crc;
    }
}
