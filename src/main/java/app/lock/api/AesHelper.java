/*
 * encrypt and decrypt each build a fresh Cipher through cipher, so no cipher state is shared
 * between calls. decrypt undoes encrypt's zero padding by stripping trailing zero bytes.
 */
package app.lock.api;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in the form CryptoUtils names (algorithm, mode, padding): the key's UTF-8 bytes zero-filled or cut to
 * 16, the message zero-filled to whole blocks; cipher text as upper-case hex. Null when it cannot be done.
 */
class AesHelper {

    private static Cipher cipher(int opmode, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance(CryptoUtils.getAlgorithm() + "/" + CryptoUtils.getMode() + "/"
                + CryptoUtils.getPadding());
        cipher.init(opmode, new SecretKeySpec(keyBytes, CryptoUtils.getAlgorithm()));
        return cipher;
    }

    static String encrypt(String message, String key) {
        if (message == null || key == null) {
            return null;
        }
        try {
            byte[] data = message.getBytes(StandardCharsets.UTF_8);
            // Rounds up to a multiple of 16: a 20-byte message becomes 32 bytes.
            data = Arrays.copyOf(data, (data.length + 15) / 16 * 16);
            return CryptoUtils.toHex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data));
        } catch (Exception e) {
            return null;
        }
    }

    static String decrypt(String message, String key) {
        // The hex must be whole 16-byte blocks, 32 characters each; any other length gives null
        // before any decoding.
        if (message == null || key == null || message.length() % 32 != 0) {
            return null;
        }
        try {
            byte[] data = new byte[message.length() / 2];
            for (int i = 0; i < data.length; i++) {
                // A pair that is not hex throws NumberFormatException, which becomes null below.
                data[i] = (byte) Integer.parseInt(message.substring(i * 2, i * 2 + 2), 16);
            }
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
            int end = plain.length;
            // Strips zero padding, so text that itself ends in zero bytes comes back without them.
            while (end > 0 && plain[end - 1] == 0) {
                end--;
            }
            return new String(plain, 0, end, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
