package com.melteren.watermeter.family.device.activity.product.remote_control;

/**
 * The remote's check value as the screens compare it: HexUtils.crc16Text(data) must equal
 * Arrays.toString(HexUtils.bytesToHexArray(two check bytes as they arrive)), and the key frames
 * append it, without brackets and ", ", as two bytes after the code and category.
 */
public class Crc16Utils {

    /**
     * CRC-16 (Modbus: polynomial 0xA001 reflected, start 0xFFFF) of the bytes, low byte first
     * (high and low reversed, as the remote sends it), e.g. {0x01, 0x02} (CRC e181) gives "[81, e1]".
     */
    public static String crcToHexReversed(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return "[" + HexUtils.byteToHex((byte) crc) + ", " + HexUtils.byteToHex((byte) (crc >>> 8)) + "]";
    }
}
