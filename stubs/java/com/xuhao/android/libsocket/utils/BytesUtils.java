// Stands in for OkSocket 1.x com.xuhao.android.libsocket.utils.BytesUtils (not served): 4 bytes to an int.
package com.xuhao.android.libsocket.utils;

public class BytesUtils {

    /** Little-endian: src[offset] is the lowest byte. */
    public static int bytesToInt(byte[] src, int offset) {
        return (src[offset] & 0xFF)
                | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24);
    }

    /** Big-endian: src[offset] is the highest byte. */
    public static int bytesToInt2(byte[] src, int offset) {
        return ((src[offset] & 0xFF) << 24)
                | ((src[offset + 1] & 0xFF) << 16)
                | ((src[offset + 2] & 0xFF) << 8)
                | (src[offset + 3] & 0xFF);
    }
}
