package com.melteren.watermeter.util;

/**
 * Byte array helpers for the gateway replies: each byte as unpadded lowercase hex (0x01 gives
 * "1"), as the callers compare it.
 */
public class ByteArrayUtil {

    private ByteArrayUtil() {
    }

    public static String[] toStringArray(byte[] bytes) {
        return ByteUtils.toHexStrings(bytes);
    }
}
