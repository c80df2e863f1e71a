package com.melteren.watermeter.util;

/**
 * Bit string helpers.
 */
public class BinaryUtil {

    private BinaryUtil() {
    }

    /**
     * Reads a string of '0' and '1' as bytes, eight characters each, most significant bit first:
     * "00000101" gives {0x05}. A last group shorter than eight is read as the low bits of its byte.
     * Any character other than '1' counts as 0.
     */
    public static byte[] binaryStringToBytes(String bits) {
        int count = (bits.length() + 7) / 8;
        byte[] result = new byte[count];
        for (int i = 0; i < count; i++) {
            int end = Math.min(bits.length(), (i + 1) * 8);
            int value = 0;
            for (int j = i * 8; j < end; j++) {
                value = (value << 1) | (bits.charAt(j) == '1' ? 1 : 0);
            }
            result[i] = (byte) value;
        }
        return result;
    }
}
