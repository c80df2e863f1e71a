package com.melteren.watermeter.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads resources named by attributes of the current theme (e.g. the tab icons of the main
 * screen).
 */
public class ThemeHelper {

    private final Context context;

    private ThemeHelper(Context context) {
        this.context = context;
    }

    public static ThemeHelper getInstance(Context context) {
        return new ThemeHelper(context);
    }

    /**
     * The resource id the theme attribute points to, or 0 when the theme does not set it.
     */
    public int getAttrResId(int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId;
        }
        return 0;
    }
}
