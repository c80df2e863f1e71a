/*
 * Round-trips a fixed byte array through gzip compression and Base64 text. bytesToJson compresses
 * with GzipUtils and then encodes with Base64Coder, and decodeBase64 applies the reverse steps in
 * the opposite order. main runs the sample array through bytesToJson, prints the text, and decodes
 * it again, discarding the result.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import com.melteren.watermeter.util.LogUtils;

import java.io.IOException;

public class PayloadDecoder {
    public static void main(String[] args) throws IOException {
        String bytesToJson = bytesToJson(PAYLOAD_BYTES);
        System.out.println("二进制串压缩，然后通过base64转码成 字符串:" + bytesToJson);

        decodeBase64(bytesToJson);
    }

    /**
     * The reverse order of bytesToJson: first the Base64 text back to compressed bytes, then gzip
     * decompression.
     */
    public static byte[] decodeBase64(String str) throws IOException {
        byte[] bytes = Base64Coder.decode(str.toCharArray());
        return GzipUtils.decompress(bytes);
    }

    public static String bytesToJson(byte[] byteArray) {
        LogUtils.logDebug((Object) "byteToJson=======");
        byte[] byteArray2 = GzipUtils.compress(byteArray);

        // The result is Base64 text of the compressed bytes, not JSON. new String uses the
        // platform default charset, and Base64 output consists of ASCII characters.
        return new String(Base64Coder.encode(byteArray2));
    }

    /**
     * Sample input that main compresses, encodes and decodes again.
     */
    public static byte[] PAYLOAD_BYTES = new byte[]{
            (byte) -116, (byte) 1, (byte) 104, (byte) 80, (byte) 0,
            (byte) 14, (byte) -31, (byte) 0, (byte) 0, (byte) 14,
            (byte) 42, (byte) 57, (byte) 113, (byte) -17, (byte) 3,
            (byte) 104, (byte) 9, (byte) 105, (byte) 9, (byte) 119,
            (byte) -127, (byte) 65, (byte) -125, (byte) 31, (byte) 1,
            (byte) 64, (byte) -63, (byte) 65, (byte) -126, (byte) 64,
            (byte) -62, (byte) 65, (byte) -126, (byte) 64, (byte) -61,
            (byte) 65, (byte) -126, (byte) 64, (byte) -60, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) -51,
            (byte) 50, (byte) -5, (byte) 4
    };
}
