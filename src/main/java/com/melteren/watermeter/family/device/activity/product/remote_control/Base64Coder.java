package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.util.Base64;

/**
 * Base64 (standard alphabet, padded, no line breaks) as characters, for the remote-control code
 * payloads (see PayloadDecoder).
 */
public class Base64Coder {

    private Base64Coder() {
    }

    public static char[] encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }

    /**
     * IllegalArgumentException for text that is not Base64.
     */
    public static byte[] decode(char[] text) {
        return Base64.decode(new String(text), Base64.NO_WRAP);
    }
}
