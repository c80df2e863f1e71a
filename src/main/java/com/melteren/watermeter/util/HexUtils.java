/*
 * Converts between hex text, raw bytes and bit strings, and turns meter and valve status hex codes
 * into text labels. The status describers run a hex string through hexToBinary and then read
 * single bits from the right-hand end, so the last character is the lowest bit. hexStringToBytes
 * and packHexBytes both pack two hex digits per byte, high digit first, and both print every
 * packed byte to standard output as two uppercase hex digits. The class keeps no state, and every
 * method is static.
 */
package com.melteren.watermeter.util;

public class HexUtils {

    /**
     * Maps one ASCII hex digit of either case to its value 0..15, so 'c' gives 12. Any other
     * character falls to the last branch and yields its byte difference from '0'.
     */
    private static byte hexCharToNibble(byte ch) {
        byte result;
        if (ch >= '0' && ch <= '9') {
            result = (byte) (ch - '0');
        } else if (ch >= 'A' && ch <= 'F') {
            result = (byte) (ch -'A' + 10);
        } else if (ch >= 'a' && ch <= 'f') {
            result = (byte) (ch -'a' + 10);
        } else {
            result = (byte) (ch - '0');
        }

        return result;
    }

    private static byte[] packHexBytes(byte[] pcHex, int nLen) {
        byte[] pbHex = new byte[nLen / 2];
        int j = 0;
        for(int i = 0; i < (nLen+1)/2; i++) {
            pbHex[i] = hexCharToNibble(pcHex[j++]);
            // The first character of each pair becomes the high nibble. When no character is left,
            // a zero low nibble is shifted in; otherwise the next character becomes the low
            // nibble, so "12" gives 0x12.
            pbHex[i] = (byte) ((j >= nLen) ? (0 + (pbHex[i] << 4)) : ((pbHex[i] << 4) + hexCharToNibble(pcHex[j++])));
            System.out.format("%02X\n", pbHex[i]);
        }
        return pbHex;
    }

    /**
     * Returns null, not an empty array, for null or empty input. Each byte is masked to 0..255 and
     * written as two lowercase digits, so -1 gives "ff" and 5 gives "05".
     */
    public static String[] toHexStrings(byte[] bytes){
        String res[] = null;
        if(bytes!=null && bytes.length>0){
            res = new String[bytes.length];
            for(int i=0;i<bytes.length;i++){
                String tmp = Integer.toHexString(bytes[i] & 0xff);
                if(tmp.length()<2){
                    tmp = "0" + tmp;
                }
                res[i] = tmp;

            }
        }
        return res;
    }


    // HEX转二进制
    public static String hexToBinary(String hex) {
        String bString = "", tmp;
        if( null==hex ){
            return null ;
        }

        // Every hex digit gives exactly four bits: the binary text is left-padded with zeros and
        // trimmed to its last four characters, so "A5" becomes "10100101". A non-hex character
        // makes Integer.parseInt throw NumberFormatException.
        for (int i = 0; i < hex.length(); i++) {
            String substring = hex.substring(i, i + 1);
            // 将16进制转换成10进制
            int parseInt = Integer.parseInt(substring, 16);
            // 将10进制转换成2进制，但是显示的是字节码
            String toBinaryString = Integer.toBinaryString(parseInt);
            // 字节码补丁
            tmp = "0000" + toBinaryString;
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }



    /**
     * An odd-length input first gets a leading zero, so "ABC" is read as "0ABC" and gives {0x0A,
     * 0xBC}. An empty string gives an empty array.
     */
    public static byte[] hexStringToBytes(String hexString) {
        int hexLength = hexString.length();
        if (hexLength % 2 != 0) {
            hexString = "0" + hexString;
            hexLength = hexString.length();
        }
        byte[] result;
        if (hexLength >= 2) {
            result = new byte[hexLength / 2];
        } else {
            result = new byte[hexLength];
        }
        byte[] hexCodes = hexString.getBytes();
        int value = 0;
        for (int i = 0; i < hexString.length() / 2; i++) {
            // Characters in 'a'..'z' are read as lowercase hex and digits as digits. Everything
            // else is treated as uppercase.
            if (hexCodes[i * 2] >= 0x30 && hexCodes[i * 2] <= 0x39) {
                value = hexCodes[i * 2] - 0x30;
            } else if (hexCodes[i * 2] >= 0x61 && hexCodes[i * 2] <= 0x7a) {
                value = hexCodes[i * 2] - 0x61 + 10;
            } else {
                value = hexCodes[i * 2] - 0x41 + 10;
            }
            if (hexCodes[i * 2 + 1] >= 0x30 && hexCodes[i * 2 + 1] <= 0x39) {
                value = (value << 4) + (hexCodes[i * 2 + 1] - 0x30);
            } else if (hexCodes[i * 2 + 1] >= 0x61 && hexCodes[i * 2 + 1] <= 0x7a) {
                value = (value << 4) + (hexCodes[i * 2 + 1] - 0x61 + 10);
            } else {
                value = (value << 4) + (hexCodes[i * 2 + 1] - 0x41 + 10);
            }
            result[i] = (byte) value;
            System.out.format("%02X\n", result[i]);
        }
        return result;
    }

    /**
     * Writes two uppercase characters per byte. Each nibble is added to '0' (48), or, when above
     * 9, to 'A' (65) minus 10, so 0x3C gives '3' then 'C'.
     */
    public static String bytesToHex(byte[] data) {
        char[] buffer = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int ch = (char) ((data[i] & 0xF0) >> 4);
            if (ch > 9) {
                ch += 65;
                ch -= 10;
            } else {
                ch += 48;
            }
            buffer[i * 2] = (char) ch;
            ch = (char) (data[i] & 0x0F);
            ch = ((ch > 9) ? ch - 10 + 65 : ch + 48);
            buffer[i * 2 + 1] = (char) ch;
        }
        return new String(buffer);
    }

    // 表的状态信息
    public static String describeMeterStatus(String inStatus) {
        String result = "";
        String binaryStr = HexUtils.hexToBinary(inStatus);

        String[] arr = binaryStr.split("");
        int j = arr.length;
        // The labels are tested from the lowest bit upward, and the first set bit wins. For
        // example, "03" (00000011) gets the lowest-bit label even though bit 1 is also set. If
        // none of the tested bits is set, the result stays empty.
        if (arr[j-1].equals("1")) {
            result = "强制开";
        } else if (arr[j-2].equals("1")) {
            result = "强制关";
        } else if (arr[j-3].equals("1")) {
            result = "常开故障";
        } else if (arr[j-4].equals("1")) {
            result = "开户";
        } else if (arr[j-5].equals("1")) {
            result = "报警";
        } else if (arr[j-6].equals("1")) {
            result = "正常";
        } else if (arr[j-7].equals("1")) {
            result = "废表";
        } else if (arr[j-8].equals("1")) {
            result = "透支";
        }

        return result;
    }


    //阀门状态
    public static String describeValveStatus(String inStatus) {
        String result = "";
        String binaryStr = HexUtils.hexToBinary(inStatus);
        String[] arr = binaryStr.split("");

        int j = arr.length;

        // Bit 1 chooses the first label and bit 2 appends a second one. For example, "04"
        // (00000100) gives the label for bit 1 clear followed by the label for bit 2 set.
        if (j > 3) {
            if (arr[j - 2].equals("0")) {
                result = "开阀";
            } else if(arr[j - 2].equals("1")){
                // 关阀
                result = "关阀";
            }
            if (arr[j - 3].equals("1")) {
                result += "欠压";
            } else if (arr[j - 3].equals("0")) {
                result += "正常";
            }
        }

        return result;
    }

    public static void runSample(String[] args) {
        // Packs 32 ASCII hex digits into 16 bytes and prints each byte as it goes.
        byte[] aryHex = packHexBytes( "12345678123456781234567812345678".getBytes(), 32);
    }
}
