package com.melteren.watermeter.util;

/**
 * Byte helpers for the replies of the IR remote gateways. Each byte is written as lowercase hex
 * without zero padding (0x01 gives "1", 0xAA gives "aa"), which is the form the callers compare
 * against.
 */
public class ByteUtils {

    private ByteUtils() {
    }

    /**
     * One unpadded lowercase hex string per byte; null for null input.
     */
    public static String[] toHexStrings(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        String[] res = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            res[i] = Integer.toHexString(bytes[i] & 0xff);
        }
        return res;
    }

    /**
     * Same as {@link #toHexStrings(byte[])}.
     */
    public static String[] toStringArray(byte[] bytes) {
        return toHexStrings(bytes);
    }
}
