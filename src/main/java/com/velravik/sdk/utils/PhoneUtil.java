package com.velravik.sdk.utils;

import java.util.Locale;

/** Facts about the phone. */
public class PhoneUtil {
    /** Language code of the default locale, for example "en". */
    public static String getCurrentLangue() {
        return Locale.getDefault().getLanguage();
    }
}
