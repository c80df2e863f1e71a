package com.velravik.sdk.utils;

import android.content.Context;

import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;

/** Values the app's SDK configuration (the conf asset) carries. */
public class MetaDataUtil {
    /** The company code of the configuration, or "" when the asset can't be read. */
    public static String getCoreCode(Context context) {
        try {
            return ConfigParseHelper.getInstance().getCoreCode(context);
        } catch (DanaConfigVerifyError error) {
            LogUtil.e("MetaDataUtil", error.getMessage());
            return "";
        }
    }
}
