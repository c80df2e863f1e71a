/*
 * Converts between Java integers and little-endian byte arrays, with the lowest byte at index 0;
 * the index-based readers decode fields inside a larger packet without copying it.
 */
package com.briririo.cameramodule.camera;

public class ByteUtils {

    public static final int bytesToInt(byte[] b) {

        // Only lengths 1, 2 and 4 are decoded, and any other length gives 0; for example, {0x34,
        // 0x12} gives 0x1234 = 4660.
        if (b.length == 1) {
            return b[0] & 0xFF;
        } else if (b.length == 2) {
            return (b[0] & 0xFF) | (b[1] & 0xFF) << 8;
        } else if (b.length == 4) {
            return ((b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24);
        } else {
            return 0;
        }
    }

    /**
     * Reads index and index + 1; the cast keeps the sign, so {0xFF, 0xFF} gives -1.
     */
    public static final short bytesToShort(byte[] b, int index) {
        return (short) (b[index] & 0xFF | (b[index + 1] & 0xFF) << 8);
    }

    public static final byte[] intToBytes(int a) {
        byte[] b = new byte[4];

        b[0] = (byte) a;

        b[1] = (byte) (a >>> 8);

        b[2] = (byte) (a >>> 16);

        b[3] = (byte) (a >>> 24);

        return b;
    }

    public static final byte[] shortToBytes(short a) {
        byte[] b = new byte[2];

        b[0] = (byte) a;

        b[1] = (byte) (a >>> 8);

        return b;
    }

    public static final int bytesToInt(byte[] b, int index) {
        return (b[index] & 0xFF | (b[index + 1] & 0xFF) << 8 | (b[index + 2] & 0xFF) << 16 | (b[index + 3] & 0xFF) << 24);
    }
}
