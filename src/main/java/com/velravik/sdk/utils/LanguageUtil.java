package com.velravik.sdk.utils;

import android.content.Context;

import java.util.Locale;

/** The language the platform answers in, taken from the system locale. */
public class LanguageUtil {
    /** Language code, with the country for Chinese (for example "zh_CN", "en"). */
    public static String getCurrentSystemLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if ("zh".equals(locale.getLanguage()) && locale.getCountry().length() > 0) {
            return locale.getLanguage() + "_" + locale.getCountry();
        }
        return locale.getLanguage();
    }
}
