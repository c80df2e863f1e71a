/*
 * Encrypts and decrypts byte arrays with Tink's AES-GCM, using one fixed key and one fixed
 * associated-data value held as class constants. It also decrypts ciphertext taken from an app
 * asset or passed in as a string. The asset path sizes a buffer from the asset's file-descriptor
 * length, then fills it from a separate input stream. Crypto and asset I/O failures are printed
 * and returned as null rather than thrown.
 */
package com.velravik.sdk.config;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.google.crypto.tink.subtle.AesGcmJce;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

public class AesGcmHelper {

    private static final String TAG = AesGcmHelper.class.getSimpleName();
    /**
     * Shared by the public encrypt and decrypt. A ciphertext only decrypts with the same
     * associated data and key it was encrypted with; otherwise the GCM tag check fails.
     */
    private static final byte[] APP_CONF_AAD = "".getBytes();

    private static final byte[] APP_CONF_KEY = "".getBytes();

    /**
     * Builds a new AesGcmJce on each call. Tink prepends a random 12-byte IV and appends a 16-byte
     * tag, so a 10-byte plaintext gives 38 bytes. A GeneralSecurityException, such as a bad key
     * length, becomes null.
     */
    private static byte[] encrypt(byte[] plainText, byte[] associatedData, byte[] key) {
        byte[] result = null;
        try {
            AesGcmJce aesGcmJce = new AesGcmJce(key);
            result = aesGcmJce.encrypt(plainText, associatedData);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Expects the IV, ciphertext and tag layout that encrypt produces. A tag mismatch or a
     * too-short input raises GeneralSecurityException, which is printed and returned as null.
     */
    private static byte[] decrypt(byte[] cipherText, byte[] associatedData, byte[] key) {
        byte[] result = null;
        try {
            AesGcmJce aesGcmJce = new AesGcmJce(key);
            result = aesGcmJce.decrypt(cipherText, associatedData);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] encrypt(byte[] plainText) {
        return encrypt(plainText, APP_CONF_AAD, APP_CONF_KEY);
    }

    public static byte[] decrypt(byte[] cipherText) {
        return decrypt(cipherText, APP_CONF_AAD, APP_CONF_KEY);
    }

    /**
     * An unreadable asset returns null here. Decrypted bytes are decoded with the platform default
     * charset.
     */
    static String decrypt(Context context, @NonNull String assetFileName) {
        byte[] cipherText = new byte[0];
        try {
            cipherText = readFile(context, assetFileName); // 密文
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        byte[] plainText = decrypt(cipherText);
        return plainText == null ? null : new String(plainText);
    }

    /**
     * The string is encoded with the platform default charset, so it decrypts only if those bytes
     * are exactly encrypt's output.
     */
    public static String decrypt(String cipherText) {
        byte[] plainText = decrypt(cipherText.getBytes());
        return plainText == null ? null : new String(plainText);
    }

    private static byte[] readFile(Context context, String assetFileName) throws IOException {
        byte[] buffer = null;
        AssetManager am = context.getAssets();
        InputStream in = am.open(assetFileName);
        try {
            // openFd is used only to learn the length. It throws for compressed assets, and
            // decrypt(Context, String) turns that into null.
            AssetFileDescriptor afd = am.openFd(assetFileName);
            long size = afd.getLength();
            afd.close();
            if (size > Integer.MAX_VALUE) {
                System.out.println("file too big...");
                return null;
            }
            buffer = new byte[(int) size];
            int offset = 0;
            int numRead = 0;
            // read may return fewer bytes than asked, so the loop advances offset until the buffer
            // is full or read returns -1.
            while (offset < buffer.length && (numRead = in.read(buffer, offset, buffer.length - offset)) >= 0) {
                offset += numRead;
            }
            // 确保所有数据均被读取
            if (offset != buffer.length) {
                throw new IOException("Could not completely read file ");
            }
        } finally {
            in.close();
        }
        return buffer;
    }

    /**
     * Missing files reach FileInputStream and raise FileNotFoundException, because File.length()
     * has already returned 0 for them.
     */
    private static byte[] readFile(String fileName) throws IOException {
        File file = new File(fileName);
        long size = file.length();
        if (size > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        FileInputStream in = new FileInputStream(file);
        byte[] buffer = new byte[(int) size];
        int offset = 0;
        int numRead = 0;
        while (offset < buffer.length && (numRead = in.read(buffer, offset, buffer.length - offset)) >= 0) {
            offset += numRead;
        }
        // 确保所有数据均被读取
        if (offset != buffer.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        in.close();
        return buffer;
    }

}
