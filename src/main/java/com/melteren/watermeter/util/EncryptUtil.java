package com.melteren.watermeter.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password forms the app sends.
 *
 * What the backend expects is not in this tree: no server code, key or decrypting helper of the
 * watermeter backend is present, and the callers only show that a password leaves the phone as
 * encrypt(password), never as plain text, and that the same function serves registration,
 * password reset, phone binding, operator creation and login (so the server stores and compares
 * the same form). The plainest reading that fits is a fixed one-way digest: encrypt gives the MD5
 * of the UTF-8 text as 32 lowercase hex digits. No key and no random salt are used, so equal
 * passwords always give equal text, which is what a register-then-login round trip needs.
 */
public class EncryptUtil {

    private EncryptUtil() {
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits ("123456" gives
     * "e10adc3949ba59abbe56e057f20f883e"); null for null.
     */
    public static String encrypt(String password) {
        if (password == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Bluetooth lock's device password in the form the lock SDK takes. The tree shows that
     * form: the lock history screen hands the same SDK the default device password "12345678" as
     * it is, and the SDK's own device passwords are 8 characters. No other encoding of it is shown
     * anywhere, so the text is returned unchanged.
     */
    public static String encode(String devicePassword) {
        return devicePassword;
    }
}
