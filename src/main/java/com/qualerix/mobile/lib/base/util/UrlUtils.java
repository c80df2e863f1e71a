package com.qualerix.mobile.lib.base.util;

import android.text.TextUtils;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The last path segment of a URL without its query, e.g. "ad.png" for "https://h/x/ad.png?v=1".
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
