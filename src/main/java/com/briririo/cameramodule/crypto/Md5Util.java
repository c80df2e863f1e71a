/*
 * Hashes a string's default-charset bytes with MD5 and renders the 16-byte digest as 32 hex
 * characters.
 */
package com.briririo.cameramodule.crypto;

import java.security.MessageDigest;

/**
 * MD5 摘要，输出小写十六进制；失败时返回原字符串。
 */
public final class Md5Util {
    private static final char[] hexDigits =
            "0123456789ABCDEF".toCharArray();

    public static String md5(String s) {
        // A null input throws inside the try, so the method returns null.
        String result = s;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());
            byte[] b = md.digest();

            char[] chars = new char[b.length * 2];
            int index = 0;
            // Each byte gives its high nibble, then its low nibble. For (byte)0xAB, bb >>> 4 & 0xf
            // yields 0xA because the mask drops the sign-extended bits, so the pair is "AB",
            // lowercased to "ab" at the end.
            for (byte bb : b) {
                chars[index++] = hexDigits[bb >>> 4 & 0xf];
                chars[index++] = hexDigits[bb & 0xf];
            }

            result = new String(chars);
            result = result.toLowerCase();
        } catch (Exception e) {
            result = s;
        }
        return result;
    }

}
