package com.melteren.watermeter.family.device.activity.product.remote_control;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP packing of remote-control code payloads (see PayloadDecoder).
 */
public class GzipUtils {

    private GzipUtils() {
    }

    /**
     * The bytes GZIP-compressed.
     */
    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            // writing to memory does not fail
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * The bytes of GZIP data; IOException when the data is not GZIP.
     */
    public static byte[] decompress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = gzip.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        return out.toByteArray();
    }
}
