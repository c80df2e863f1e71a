/*
 * Splits a device's OTA version string on "-" into at most three parts, returned as a Triple.
 * Missing parts are empty strings. getBuildVersion returns only the first part.
 */
package com.qualerix.mobile.lib.xbase.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.Triple;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;

/**
 * @desc 设备相关工具类
 */
public class RKDeviceUtils {

    /**
     * These are the indexes of the parts that are kept; parts after THIRD are ignored.
     */
    private static final int FIRST = 0;

    private static final int SECOND = 1;

    private static final int THIRD = 2;


    /**
     * buildVersion
     */
    @NonNull
    public static String getBuildVersion(RKDevice device) {
        // This is "" whenever the device or its OTA string is missing.
        return getVersion(device).first;
    }


    /**
     * version split
     *
     * @return ota 按 "-" 分隔后的前三段
     */
    @NonNull
    public static Triple<String, String, String> getVersion(RKDevice device) {

        String first = "";
        String second = "";
        String third = "";

        // A null device, null basic info or empty OTA string gives ("", "", "").
        if (device == null || device.getBasic_info() == null || TextUtils.isEmpty(device.getBasic_info().getOta())) {
            Logger.d("The device is invalid.");
            return new Triple<>(first, second, third);
        }
        String ota = device.getBasic_info().getOta();
        Logger.d("The ota: " + ota);

        // 按规则解析参数数量
        String[] parameters = ota.split("-");
        // String.split drops trailing empty strings, so an OTA string made only of dashes, such as
        // "--", gives an empty array.
        if (parameters.length <= 0) {
            Logger.d("The device is invalid.");
            return new Triple<>(first, second, third);
        }
        //设置参数
        for (int i = 0; i < parameters.length; i++) {
            // "1.0-beta-3-x" gives ("1.0", "beta", "3"), and "1.0" gives ("1.0", "", "").
            if (i == FIRST) {
                first = parameters[0];
            } else if (i == SECOND) {
                second = parameters[1];
            } else if (i == THIRD) {
                third = parameters[2];
            }
        }
        return new Triple<>(first, second, third);
    }

}
