/*
 * Static helpers for the lock API. The AES calls delegate to AesHelper, hash turns a MessageDigest
 * result into upper-case hex, and the two signing methods build a sorted key=value string from a
 * parameter map and hash it with MD5. sendAsync starts a new thread that runs an HttpRunnable with
 * a Handler; LockManager uses it for its login and device-list requests. parseDate tries a fixed
 * list of patterns in order.
 */
package app.lock.api;

import android.os.Handler;

import java.security.MessageDigest;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.time.DateUtils;

public class CryptoUtils {

    /**
     * DateUtils.parseDate tries these patterns in this order, and the first one that parses the
     * whole string decides the result.
     */
    private static String[] DATE_FORMATS = new String[]{
            "yyyy-MM-dd",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM",
            "yyyy/MM/dd",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "yyyy/MM",
            "yyyy.MM.dd",
            "yyyy-MM-dd",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy.MM.dd HH:mm:ss",
            "yyyy.MM.dd HH:mm",
            "yyyy.MM",
            "HH:mm:ss",
            "yyyyMMddHHmmss",
            "yyyyMMdd"
    };

    public static String getAlgorithm() {
        return "AES";
    }

    public static String getMode() {
        return "ECB";

    }

    public static String getPadding() {
        return "NoPadding";
    }

    public static String decryptAes(String message, String key){
        return AesHelper.decrypt(message, key);

    }

    public static String encryptAes(String message, String key){
        return AesHelper.encrypt(message, key);
    }

    /**
     * @return upper-case hex digest of the message, null for a null message, empty on failure
     */
    public static String hash(String type, String message) {

        if (message == null) {
            return null;
        }

        try {
            // type names a MessageDigest algorithm such as MD5; an unknown name throws, and the
            // catch turns that into an empty string.
            MessageDigest md = MessageDigest.getInstance(type);
            md.update(message.getBytes("utf-8"));
            return toHex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return hexadecimal string
     */
    public static String toHex(byte[] data) {
        String string = "";
        for (int i = 0; i < data.length; i++) {
            // The mask maps each byte into 0..255, so negative bytes give two hex digits instead
            // of a sign-extended int; for example (byte)-1 gives ff.
            String s = Integer.toHexString(data[i] & 0xFF);
            // Single digits are zero-padded so every byte takes two characters: 10 gives 0A, 255
            // gives FF.
            string += (s.length() == 1) ? "0" + s.toUpperCase() : s.toUpperCase();
        }
        return string;
    }

    public static Date parseDate(Object dte) {
        if (dte == null) return null;
        // A ParseException, raised when no pattern matches, returns null, the same as a null
        // argument.
        try {
            return DateUtils.parseDate(dte.toString(), DATE_FORMATS);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String md5Sign(String apiKey, Map params) {
        String apiSign = "";
        Set keySet = params.keySet();
        List keyList = new ArrayList(keySet);
        // Keys are sorted in natural order, so they must be mutually comparable, and values are
        // cast to String. Null or empty values are skipped, so {B=2, A=1, C=""} becomes A=1&B=2
        // before hashing.
        Collections.sort(keyList);
        for (int i = 0; i < keyList.size(); i++) {
            if (params.get(keyList.get(i)) != null && !((String) params.get(keyList.get(i))).isEmpty()) {
                if (!apiSign.isEmpty()) {
                    apiSign += "&" + keyList.get(i) + "=" + (String) params.get(keyList.get(i));
                } else {
                    apiSign = keyList.get(i) + "=" + (String) params.get(keyList.get(i));
                }
            }
        }
        // If hashing fails, the empty string passes through unchanged.
        apiSign = hash("MD5", apiSign).toUpperCase();

        return apiSign;
    }

    public static String signWithAppKey(String appKey, Map params) {
        String apiSign = "";

        Set keySet = params.keySet();
        List keyList = new ArrayList(keySet);
        Collections.sort(keyList);
        for (int i = 0; i < keyList.size(); i++) {
            if (params.get(keyList.get(i)) != null && !((String) params.get(keyList.get(i))).isEmpty()) {
                if (!apiSign.isEmpty()) {
                    apiSign += "&" + keyList.get(i) + "=" + (String) params.get(keyList.get(i));
                } else {
                    apiSign = keyList.get(i) + "=" + (String) params.get(keyList.get(i));
                }
            }
        }

        // The app key is appended after the sorted pairs rather than sorted with them, so
        // {NONCESTR=5, APPID=x} with key k hashes the text APPID=x&NONCESTR=5&APPKEY=k.
        apiSign += "&APPKEY=" + appKey;

        apiSign = hash("MD5", apiSign).toUpperCase();

        return apiSign;
    }

    public static void sendAsync(String url, int type, Map params, Handler handler) {

        // Returns without waiting for the request; each call starts its own thread and hands the
        // url, params, type and handler to HttpRunnable.
        new Thread(new HttpRunnable(url, params, type, handler)).start();
    }

    /**
     * Encrypts a fixed string with a fixed key and prints the result to standard output.
     */
    public static void main(String args[]) {
        String data = "YOUR_LOCK_PASSWORD";
        String key = "YOUR_APP_KEY";
        data = CryptoUtils.encryptAes(data, key);
        System.out.println(data);
    }

}
