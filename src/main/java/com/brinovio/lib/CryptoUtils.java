package com.brinovio.lib;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class for AES encryption/decryption and related cryptographic operations.
 * <p>
 * Provides:
 * <ul>
 *     <li>AES-CBC encryption and decryption</li>
 *     <li>Hex/byte conversion utilities</li>
 *     <li>Token generation using a secure PRNG</li>
 *     <li>AES key derivation from a seeded SHA1PRNG</li>
 * </ul>
 */
class CryptoUtils {

    private static final String ALGORITHM_AES = "AES";
    private static final String TRANSFORMATION_AES_CBC = "AES/CBC/PKCS5Padding";
    private static final String IV_VALUE = "acme__initVector";
    private static final String KEY_VALUE = "KEY_PLACEHOLDER_";
    private static final String ALGORITHM_PRNG = "SHA1PRNG";

    /**
     * Decrypts a Base64-encoded AES-CBC ciphertext.
     *
     * @param content Base64-encoded ciphertext.
     * @return Decrypted plaintext, or {@code null} on error.
     */
    static String decryptBase64(String content) {
        String decrypted = null;
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(IV_VALUE.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(KEY_VALUE.getBytes(), ALGORITHM_AES);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION_AES_CBC);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] encrypted = Base64.decode(content, 0); // android.util.Base64
            byte[] original = cipher.doFinal(encrypted);
            decrypted = new String(original, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    /**
     * Encrypts bytes with AES-CBC using a key derived from the given key string.
     *
     * @param key       Key string used as the seed for key derivation.
     * @param cleartext Plaintext bytes to encrypt.
     * @return Ciphertext bytes.
     * @throws Exception If AES initialization or encryption fails.
     */
    static byte[] encryptAes(String key, byte[] cleartext) throws Exception {
        byte[] rawKey = deriveAesKey(key.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, ALGORITHM_AES);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION_AES_CBC);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec,
                new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(cleartext);
    }

    /**
     * Encrypts a string and returns a Base64-encoded ciphertext.
     *
     * @param content Plain text string.
     * @return Base64-encoded ciphertext, the original string if empty, or {@code null} on error.
     */
    static String encryptBase64(String content) {
        if (TextUtils.isEmpty(content)) return content;
        try {
            String key = KEY_VALUE;
            return Base64.encodeToString(encryptAes(key, content.getBytes()), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts a hex string (e.g., "0A7F") into a byte array.
     *
     * @param cereal Hex-encoded string.
     * @return Parsed byte array, or {@code null} if the string is empty.
     */
    static byte[] hexToBytes(String cereal) {
        if (cereal.length() < 1) return null;

        byte[] result = new byte[cereal.length() / 2];
        for (int i = 0; i < cereal.length() / 2; i++) {
            int high = Integer.parseInt(cereal.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(cereal.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * Encodes each byte as two characters taken from the IV string.
     *
     * @param data Input bytes.
     * @return Encoded string, or an empty string if {@code data} is null.
     */
    static String bytesToHex(byte[] data) {
        if (data == null) return "";
        StringBuffer buf = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            appendHexByte(buf, data[i]);
        }
        return buf.toString();
    }

    /**
     * Decrypts a Base64-encoded AES string using the built-in key.
     *
     * @param content Base64-encoded ciphertext.
     * @return Decrypted plaintext, or {@code null} if empty or on error.
     */
    static String decryptString(String content) {
        if (TextUtils.isEmpty(content)) return null;
        try {
            String key = KEY_VALUE;
            byte[] clear = decryptAes(key, Base64.decode(content.getBytes(), 0));
            return new String(clear);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES CBC decryption used internally by the SDK.
     *
     * @param key     Original key string.
     * @param encrypted Ciphertext bytes.
     * @return Decrypted bytes.
     * @throws Exception On crypto failure.
     */
    static byte[] decryptAes(String key, byte[] encrypted) throws Exception {
        byte[] rawKey = deriveAesKey(key.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, ALGORITHM_AES);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION_AES_CBC);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec,
                new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(encrypted);
    }

    /**
     * Converts bytes to an uppercase hex string.
     *
     * @param data Byte array.
     * @return Uppercase hex string.
     */
    static String bytesToHexUpper(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            String tmp = Integer.toHexString(data[i] & 0xFF);
            if (tmp.length() == 1) tmp = "0" + tmp;
            sb.append(tmp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Generates a random token.
     *
     * @return 20 random bytes from SHA1PRNG encoded with {@link #bytesToHex(byte[])}.
     */
    static String generateToken() {
        try {
            SecureRandom secureRandom = SecureRandom.getInstance(ALGORITHM_PRNG);
            final byte[] token = new byte[20]; // 160 bits
            secureRandom.nextBytes(token);
            return bytesToHex(token);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends the two characters of the IV string indexed by the byte's high and low nibbles.
     *
     * @param buf   Output buffer.
     * @param value Byte to encode.
     */
    private static void appendHexByte(StringBuffer buf, byte value) {
        char[] chars = IV_VALUE.toCharArray();
        buf.append(chars[(value >> 4) & 0x0f]);
        buf.append(chars[value & 0x0f]);
    }

    /**
     * Derives the AES key used by the SDK.
     * <p>
     * On Android API 17 and above, SHA1PRNG is taken from {@link SecureRandomProvider}.
     * </p>
     *
     * @param seed Seed value for PRNG.
     * @return Byte-encoded 128-bit AES key.
     * @throws Exception On PRNG failures.
     */
    static byte[] deriveAesKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(ALGORITHM_AES);
        SecureRandom random;

        if (Build.VERSION.SDK_INT >= 17) {
            random = SecureRandom.getInstance(ALGORITHM_PRNG, new SecureRandomProvider());
        } else {
            random = SecureRandom.getInstance(ALGORITHM_PRNG);
        }

        random.setSeed(seed);
        kgen.init(128, random);
        return kgen.generateKey().getEncoded();
    }
}
