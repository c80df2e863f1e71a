/*
 * Converts between bytes and two-digit lowercase hex text for building command frames. It parses
 * hex strings into byte arrays, XOR-folds them into one check byte, appends a byte, splits strings
 * into fixed-size chunks, and turns a decimal library ID into a high and low hex byte pair. Every
 * method is static and keeps no state, so calls can be chained in any order. For example,
 * hexToBytes can be followed by appendByte with the result of hexChecksum on the same text.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.text.TextUtils;

import com.melteren.watermeter.util.LogUtils;

public class HexUtils {

    /**
     * Masking with 0xFF maps the signed byte to 0–255 before formatting, so -1 gives "ff" rather
     * than "ffffffff". A single digit is left-padded, so 10 gives "0a".
     */
    public static String byteToHex(byte b) {
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

    //十六进制字符串转字节数组
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.trim().equals("")) {
            return new byte[0];
        }

        // Reads the text two characters at a time, so with an odd length the last character is
        // dropped: "abc" yields the single byte 0xab. A pair that is not hex throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    //16进制命令异或
    public static byte hexChecksum(String hex) {
        if (hex == null || hex.trim().equals("")) {
            return 0;
        }

        int out = 0;
        // XORs each parsed pair into an int and then truncates it to a byte. For "0102ff" that is
        // 0x01 ^ 0x02 ^ 0xff = 0xfc.
        for (int i = 0; i < hex.length() / 2; i++) {
            out ^= Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return (byte) out;
    }

    //拼接字节数组后返回
    public static byte[] appendByte(byte[] bytes, byte b) {
        // A null array yields an empty array, without the byte b.
        if (bytes == null) {
            return new byte[0];
        }
        byte[] bytes1 = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, bytes1, 0, bytes.length);
        bytes1[bytes1.length - 1] = b;
        return bytes1;
    }

    //byte数组的CRC-16校验值转成文本
    public static String crc16Text(byte[] bs) {
        return Crc16Utils.crcToHexReversed(bs);
    }

    //按长度分割
    public static String[] splitByLength(String s, int splitLength) {
        String[] splitStrings;
        // One extra slot holds a shorter remainder: "abcde" with length 2 gives "ab", "cd", "e".
        // The last slot always takes whatever is left from start. An empty string gives an empty
        // array, and a splitLength of zero throws ArithmeticException.
        int size = s.length() / splitLength;
        if (s.length() % splitLength > 0) {
            splitStrings = new String[size + 1];
        } else {
            splitStrings = new String[size];
        }
        int start = 0;
        int end;
        for (int i = 0; i < splitStrings.length; i++) {
            if (i < splitStrings.length - 1) {
                end = start + splitLength;
                splitStrings[i] = s.substring(start, end);
                start = end;
            } else {
                splitStrings[i] = s.substring(start, s.length());
            }
        }
        return splitStrings;
    }

    public static String[] bytesToHexArray(byte[] bytes) {
        // Returns null rather than an empty array for null or empty input, unlike hexToBytes.
        if (bytes == null || bytes.length <= 0)
            return null;

        String[] hexDatas = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() < 2) {
                hexDatas[i] = "0" + hex;
            } else {
                hexDatas[i] = hex;
            }
        }
        return hexDatas;
    }

    // 将十进制库ID转为十六进制，拆成高低两个字节
    public static String[] splitLibraryId(String libraryId) {
        LogUtils.logDebug((Object) ("libraryId===" + libraryId));
        String[] hexDatas = new String[2];
        if (!TextUtils.isEmpty(libraryId)) {
            // The decimal text is rendered as unpadded hex and split into a high and a low pair.
            // For example, 300 becomes "12c", giving {"01", "2c"}, and 5 gives {"00", "05"}.
            // Values needing more than four hex digits, including negatives, leave both entries
            // null, and so does empty input. Text that is not a number throws
            // NumberFormatException.
            String resultLibraryId = Integer.toHexString(Integer.parseInt(libraryId));
            LogUtils.logDebug((Object) ("resultLibraryId===" + resultLibraryId));
            if (resultLibraryId.length() == 1) {
                hexDatas[0] = "00";
                hexDatas[1] = "0" + resultLibraryId;
            } else if (resultLibraryId.length() == 2) {
                hexDatas[0] = "00";
                hexDatas[1] = resultLibraryId;
            } else if (resultLibraryId.length() == 3) {
                hexDatas[0] = "0" + resultLibraryId.charAt(0);
                hexDatas[1] = String.valueOf(resultLibraryId.charAt(1)) + String.valueOf(resultLibraryId.charAt(2));
            } else if (resultLibraryId.length() == 4) {
                hexDatas[0] = String.valueOf(resultLibraryId.charAt(0)) + String.valueOf(resultLibraryId.charAt(1));
                hexDatas[1] = String.valueOf(resultLibraryId.charAt(2)) + String.valueOf(resultLibraryId.charAt(3));
            }
        }

        return hexDatas;
    }
}
