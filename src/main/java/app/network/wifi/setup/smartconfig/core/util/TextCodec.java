package app.network.wifi.setup.smartconfig.core.util;

import java.nio.charset.StandardCharsets;

/**
 * Text to and from the bytes of provisioning packets (UTF-8).
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static byte[] encode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String decode(byte[] bytes, int offset, int count) {
        return new String(bytes, offset, count, StandardCharsets.UTF_8);
    }
}
