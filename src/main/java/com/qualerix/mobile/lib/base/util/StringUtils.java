package com.qualerix.mobile.lib.base.util;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for a UTF-16 unit that can be part of an emoji (surrogates, symbols and dingbats).
     */
    public static boolean isEmojiCharacter(char ch) {
        return Character.isSurrogate(ch)
                || (ch >= 0x2600 && ch <= 0x27BF)
                || (ch >= 0x2B00 && ch <= 0x2BFF)
                || ch == 0xFE0F || ch == 0x200D;
    }

    /**
     * Whether the text already starts with "tts", in any case.
     */
    public static boolean isStartsWithTts(String text) {
        return text != null && text.toLowerCase(Locale.ROOT).startsWith("tts");
    }

    /**
     * The text with its "tts" prefix in lower case.
     */
    public static String lowerTts(String text) {
        if (!isStartsWithTts(text)) {
            return text;
        }
        return "tts" + text.substring(3);
    }
}
