/*
 * Decrypts AES/CBC/PKCS5Padding ciphertext, given either as a hex string or as Base64 text, into a
 * String. decrypt and decryptWithHexIv differ only in how the IV string becomes bytes: the
 * string's own bytes versus hex decoding. Both pass through decryptBytes and aesDecrypt, and they
 * catch exceptions and return null instead of throwing.
 */
package com.briririo.cameramodule.crypto;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * isBase64Str picks how in is decoded; with false, in must be an even-length hex string, e.g.
     * "0aff" gives {0x0A, 0xFF}.
     */
    public static String decrypt(String in, String key, String iv, boolean isBase64Str) {
        if (key == null || in == null) {
            return null;
        }

        try {
            String r;
            if (!isBase64Str) {
                // Odd-length hex yields null, and decryptBytes then returns null.
                byte[] bytes = hexToBytes(in);
                r = AesUtil.decryptBytes(bytes, key, iv, false);
            } else {
                try {
                    byte[] decodeValue = Base64Codec.decode(in);
                    r = AesUtil.decryptBytes(decodeValue, key, iv, false);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    r = null;
                }
            }
            return r;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBytes(byte[] bytes, String key, String iv, boolean hexIv)
            throws Exception {
        if (key == null || bytes == null) {
            return null;
        }
        byte[] decryptedData = aesDecrypt(bytes, key, iv, hexIv);
        // The plaintext bytes are turned into text with the platform default charset.
        return new String(decryptedData);
    }

    private static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        }

        int length = str.length();

        // An odd length cannot pair into bytes, so null is returned; a non-hex pair makes parseInt
        // throw, which the public callers turn into null.
        if (length % 2 == 1) {
            return null;
        }

        int loop = length / 2;
        byte[] value = new byte[loop];

        for (int i = 0; i != loop; i++) {
            int s = i * 2;
            int e = s + 2;
            String v = str.substring(s, e);
            int b = Integer.parseInt(v, 16);
            // The cast keeps the low eight bits, so "ff" parses to 255 and is stored as -1.
            value[i] = (byte) b;
        }

        return value;
    }

    /**
     * Same flow as decrypt, except the IV is given as hex, e.g. 32 hex characters for a 16-byte
     * IV.
     */
    public static String decryptWithHexIv(String in, String key, String iv, boolean isBase64Str) {
        if (key == null || in == null) {
            return null;
        }

        try {
            String r;
            if (!isBase64Str) {
                byte[] bytes = hexToBytes(in);
                r = AesUtil.decryptBytes(bytes, key, iv, true);
            } else {
                try {
                    byte[] decodeValue = Base64Codec.decode(in);
                    r = AesUtil.decryptBytes(decodeValue, key, iv, true);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    r = null;
                }
            }
            return r;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] aesDecrypt(byte[] data, String key, String iv, boolean hexIv)
            throws Exception {

        if (key == null || data == null) {
            return null;
        }

        try {
            // The check counts characters, while the key bytes below come from getBytes with the
            // default charset.
            if (key.length() != 16) {
                return null;
            }

            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            if(iv != null) {
                byte[] ivData;
                if (hexIv) {
                    ivData = hexToBytes(iv);
                } else {
                    ivData = iv.getBytes();
                }

                IvParameterSpec ivParameterSpec = new IvParameterSpec(ivData);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

            } else {
                // With a null IV the cipher is initialised with the key alone.
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw e;
        }
    }
}
