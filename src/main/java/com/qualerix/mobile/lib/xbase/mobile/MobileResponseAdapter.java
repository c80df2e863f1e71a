/*
 * Adapts the shared HTTP layer to the app service. It names the service host, adds identifying and
 * signed headers to each request, and parses the JSON envelope into a MobileResponseBean. That
 * bean is what convertResponse passes along and dispatchResponse casts back, routing it to the
 * callback's onSucceed with the payload or onFailed with the server's code and message.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import android.net.Uri;

import com.google.gson.internal.$Gson$Types;
import com.qualerix.mobile.lib.base.http.adapter.HttpRequestAdapter;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpCall;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.mobile.bean.MobileResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public final class MobileResponseAdapter extends HttpRequestAdapter {

    // 默认请求头
    private static final String DEVICE_TYPE_HEADER = "RK-Device-Type";
    private static final String DEVICE_IMEI_HEADER = "RK-Device-Imei";
    private static final String APP_ID_HEADER = "RK-App-Id";
    private static final String APP_VERSION_HEADER = "RK-App-Version";
    private static final String REQUEST_ID_HEADER = "RK-Request-Id";
    private static final String REQUEST_TIMESTAMP_HEADER = "RK-Request-Timestamp";
    private static final String TOKEN_HEADER = "RK-Token";
    private static final String USER_ID_HEADER = "RK-User-Id";
    private static final String PATH_HEADER = "RK-Path";
    private static final String SIGN_HEADER = "RK-Sign";
    private static final String SIGN_METHOD_HEADER = "RK-Sign-Method";

    private static final String PLATFORM_ANDROID = "Android";
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    private static final String SIGN_METHOD_VALUE = "MD5";

    private static final String OBJECT_KEY = "object";

    @Override
    public final List<String> getHosts() {
        List<String> list = new ArrayList<>();
        // This is the bare host of the environment's app service URL, as a one-element list.
        list.add(Uri.parse(ConfigLocator.getEnvConfig().getAppServiceUrl()).getHost());
        return list;
    }

    @Override
    public final HashMap<String, String> getHeaders(Uri uri) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(DEVICE_TYPE_HEADER, PLATFORM_ANDROID);
        headers.put(DEVICE_IMEI_HEADER, SystemUtils.getIMEI());
        headers.put(APP_ID_HEADER, XBase.getInstance().getApplicationId());
        headers.put(APP_VERSION_HEADER, XBase.getInstance().getVersion());
        // A fresh request ID and millisecond timestamp are set before signing, so every request
        // gets a different signature.
        headers.put(REQUEST_ID_HEADER, UUIDUtils.generateUUID());
        headers.put(REQUEST_TIMESTAMP_HEADER, String.valueOf(System.currentTimeMillis()));
        headers.put(PATH_HEADER, uri.getPath());
        headers.put(TOKEN_HEADER, RKAccountManager.getInstance().getAccessToken());
        headers.put(USER_ID_HEADER, RKAccountManager.getInstance().getUserId());
        // The signature covers the nine headers already in the map, including token and user ID.
        // The sign-method header is added afterwards and is not part of the signed set.
        headers.put(SIGN_HEADER, MD5Utils.sign(headers, SIGN_SECRET));
        headers.put(SIGN_METHOD_HEADER, SIGN_METHOD_VALUE);
        return headers;
    }

    @Override
    public final HashMap<String, String> getExtraHeaders() {
        return null;
    }

    @Override
    public final HashMap<String, String> getExtraParams() {
        return null;
    }

    private static MobileResponseBean parseResponseBean(HttpCall apiCall, ResponseBody responseBody) throws IOException {
        String responseBodyString = responseBody.string();
        if (JsonUtils.hasField(responseBodyString, OBJECT_KEY)) {
            return JsonUtils.fromJson(responseBodyString, MobileResponseBean.class, apiCall.getResponseType());
        } else {
            return JsonUtils.fromJson(responseBodyString, MobileResponseBean.class,
                    $Gson$Types.newParameterizedTypeWithOwner(null, List.class, apiCall.getResponseType()));
        }
    }

    @Override
    public final Object parseResponse(HttpCall apiCall, ResponseBody responseBody) throws IOException {
        // OkHttp's string() consumes the body, so it is read once here and reused for both the
        // field check and parsing.
        String responseBodyString = responseBody.string();
        // With an "object" field, the payload is parsed as the call's declared response type.
        // Otherwise it is parsed as a List of that type, so a call declaring User reads the
        // payload as List<User>.
        if (JsonUtils.hasField(responseBodyString, OBJECT_KEY)) {
            return JsonUtils.fromJson(responseBodyString, MobileResponseBean.class, apiCall.getResponseType());
        } else {
            return JsonUtils.fromJson(responseBodyString, MobileResponseBean.class,
                    $Gson$Types.newParameterizedTypeWithOwner(null, List.class, apiCall.getResponseType()));
        }
    }

    private static MobileResponseBean unwrapResponse(MobileResponseBean argResponse) throws IOException {
        return argResponse;
    }

    private static <D> void dispatchResult(MobileResponseBean result, HttpCallback<D> call) throws IOException {
        if (!"success".equals(result.getCode())) {
            call.onFailed(result.getCode(), result.getMessage());
        } else {
            call.onSucceed((D) result.getObject());
        }
    }

    @Override
    public final Object convertResponse(HttpCall apiCall, Object response) throws IOException {
        // The bean from parseResponse is passed on unchanged; any other type fails this cast.
        return (MobileResponseBean) response;
    }

    @Override
    public final void dispatchResponse(HttpCall apiCall, Object rawResponse, HttpCallback httpCallback) throws IOException {
        MobileResponseBean result = (MobileResponseBean) rawResponse;
        // Only the exact, case-sensitive code "success" counts as success, and any other code,
        // including null, goes to onFailed. On success the callback receives the payload object,
        // not the envelope.
        if (!"success".equals(result.getCode())) {
            httpCallback.onFailed(result.getCode(), result.getMessage());
        } else {
            httpCallback.onSucceed(result.getObject());
        }
    }
}
