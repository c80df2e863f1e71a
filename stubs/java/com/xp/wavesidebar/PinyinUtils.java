// Stands in for PinyinUtils of the wavesidebar module (com.xp.wavesidebar, not served): Chinese text to pinyin through the served
// pinyin4j (com.belerweb:pinyin4j:2.5.1).
package com.xp.wavesidebar;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtils {

    /** The first reading of c in lower case without tone number ("u:" written "v"), or null if c is not a Chinese character. */
    private static String pinyinOf(char c) {
        String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
        if (readings == null || readings.length == 0) {
            return null;
        }
        return readings[0].replaceAll("[0-9]", "").replace("u:", "v");
    }

    /** The whole text in pinyin, e.g. "海尔" gives "haier"; other characters stay as they are. */
    public static String getPingYin(String inputString) {
        StringBuilder sb = new StringBuilder();
        for (char c : inputString.toCharArray()) {
            String pinyin = pinyinOf(c);
            sb.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return sb.toString();
    }

    /** The first pinyin letter of each Chinese character, e.g. "海尔" gives "he"; other characters stay as they are. */
    public static String getFirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String pinyin = pinyinOf(c);
            sb.append(pinyin != null && pinyin.length() > 0 ? pinyin.charAt(0) : c);
        }
        return sb.toString();
    }
}
