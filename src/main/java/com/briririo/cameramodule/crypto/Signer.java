/*
 * Builds a request signature: parameters are sorted into a query string, the key is appended, and
 * the result is MD5-hashed through Md5Util.
 */
package com.briririo.cameramodule.crypto;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Signer {
    public static String digest(String body, String key, String secret) {
        body += key;
        try
        {
            return Md5Util.md5(body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String sortedQueryString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        // Keys are sorted in natural String order and entries with null or empty values are
        // skipped. "&" is added only after something has been written, so {b=2, a=1, c=""} gives
        // "a=1&b=2".
        for (int i=0; i<keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                if (i!=0 && sb.length()>0) {
                    sb.append("&");
                }
                sb.append(key).append("="). append(value);
            }
        }
        return sb.toString();
    }

    public static String signParams(Map<String, String> params, String secret, String key) {
        String queryString = sortedQueryString(params);
        // Passes key second and secret third, matching digest's parameter order rather than this
        // method's.
        String signature = digest(queryString, key, secret);
        return signature;
    }
}
