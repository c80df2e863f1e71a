package app.network.wifi.setup.smartconfig.core.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * Reads an IP address from count bytes of a reply starting at offset; null when they make no address.
 */
public final class AddressParser {

    private AddressParser() {
    }

    public static InetAddress parse(byte[] bytes, int offset, int count) {
        try {
            return InetAddress.getByAddress(Arrays.copyOfRange(bytes, offset, offset + count));
        } catch (UnknownHostException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }
}
