/*
 * Reverse-geocodes a coordinate pair through the Amap REST service and hands the result to a
 * callback. regeo builds a GET request with the key, location, a 500 radius and base extensions,
 * then enqueues it. On success it parses the JSON body and maps regeocode.addressComponent to an
 * AddressBean. Every failure path reports through the callback's onFailed instead.
 */
package com.qualerix.mobile.lib.xbase.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.bean.AddressBean;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IAmapRegeoCallback;

import org.json.JSONObject;

public class AmapHelper {

    private static final String AMAP_REGEO = "https://restapi.amap.com/v3/geocode/regeo?output=JSON";

    private static final String APP_KEY = "YOUR_AMAP_KEY";

    private AmapHelper() {
    }

    public static void regeo(@NonNull double latitude, @NonNull double longitude, @NonNull IAmapRegeoCallback callback) {
        Logger.d("Start to Amap regeo.");
        // 配置请求Url与请求参数
        GetRequest request =
                HttpRequest.newParamsBuilder().url(AMAP_REGEO).param("key", APP_KEY).param("location",
                        longitude + "," + latitude).param("radius", "500").param("extensions", "base");
        // The location parameter puts longitude first, so latitude 39.9 and longitude 116.4 are
        // sent as "116.4,39.9".
        request.build().enqueue(new HttpCallback<String>() {
            @Override
            public void onSucceed(String result) {
                // An empty body is reported as failure with code "-1" even though the HTTP call
                // itself succeeded.
                if (TextUtils.isEmpty(result)) {
                    Logger.e("Amap regeo failed response is null");
                    callback.onFailed("-1", "response is null");
                    return;
                }

                JSONObject jsonObject = JsonUtils.toJSONObject(result);
                if (jsonObject == null || !jsonObject.has("regeocode")) {
                    Logger.e("Amap regeo failed regeocode  is null");
                    // With no regeocode the error code is empty, and the message carries the
                    // parsed JSON, or the raw response when parsing gave null.
                    callback.onFailed("", jsonObject == null ? result : jsonObject.toString());
                    return;
                }
                jsonObject = jsonObject.optJSONObject("regeocode");
                String data = jsonObject.optJSONObject("addressComponent").toString();
                AddressBean addressBean = JsonUtils.fromJson(data, AddressBean.class);
                callback.onSucceed(addressBean);

            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                Logger.e("Amap regeo failed, ErrorCode: " + errorCode + " ;ErrorMsg: " + errorMsg);
                // Transport failures pass the HTTP layer's code and message through unchanged.
                callback.onFailed(errorCode, errorMsg);
            }
        });
    }
}
