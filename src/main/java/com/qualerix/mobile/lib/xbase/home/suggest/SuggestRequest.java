/*
 * Sets up the "suggest" HTTP request for the base adapter and turns its JSON reply into the list
 * of suggested speak categories. The request names one host, "suggest", and returns null for its
 * query parameters, headers and body parameters. parseResponse reads the raw body into a
 * SuggestResponse, and convertResponse logs that object and passes it on unchanged.
 * dispatchResponse then calls onSucceed with the object's category list, or onFailed with code
 * "-1" when the object or its list is null. The private static helpers repeat these same steps,
 * typed directly as SuggestResponse.
 */
package com.qualerix.mobile.lib.xbase.home.suggest;

import android.net.Uri;

import com.google.gson.internal.$Gson$Types;
import com.qualerix.mobile.lib.base.http.adapter.HttpRequestAdapter;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpCall;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.home.SuggestResponse;
import com.qualerix.mobile.lib.entity.bean.home.SuggestSpeakCategories;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public final class SuggestRequest extends HttpRequestAdapter {
    public static final String SUGGEST_TYPE = "suggest";
    private static final String DATA_KEY = "data";

    @Override
    public final List<String> getHosts() {
        // Each call builds a new one-element list, so a caller that changes it does not affect
        // later calls.
        List<String> list = new ArrayList<>();
        list.add(SUGGEST_TYPE);
        return list;
    }

    @Override
    public final HashMap<String, String> getQueryParams(Uri uri) {
        // Returns null rather than a map, whatever the uri.
        return null;
    }

    @Override
    public final HashMap<String, String> getHeaders() {
        return null;
    }

    @Override
    public final HashMap<String, String> getParams() {
        return null;
    }

    private static SuggestResponse logSuggestResponse(HttpCall call, SuggestResponse data) throws IOException {
        Logger.d("RequestTag[" + call.getUrl() + "] - Data: ", (data != null) ? data.toString() : "The data is empty.");
        return data;
    }

    @Override
    public final Object parseResponse(HttpCall call, ResponseBody body) throws IOException {
        // OkHttp's ResponseBody.string() consumes the body, so it can be read only this once per
        // response.
        String json = body.string();
        Logger.d("RequestTag[" + call.getUrl() + "] - Success: ", json);

        // With a data key, the call's response type goes to JsonUtils as it is; without one, it is
        // wrapped as List<responseType>. For example, a response type T becomes List<T>, built by
        // Gson's $Gson$Types with a null owner.
        if (JsonUtils.hasKey(json, DATA_KEY)) {
            return JsonUtils.fromJson(json, SuggestResponse.class, call.getResponseType());
        } else {
            return JsonUtils.fromJson(json, SuggestResponse.class, $Gson$Types.newParameterizedTypeWithOwner(null, List.class, call.getResponseType()));
        }
    }

    private static SuggestResponse parseSuggestResponse(HttpCall call, ResponseBody body) throws IOException {
        String json = body.string();
        Logger.d("RequestTag[" + call.getUrl() + "] - Success: ", json);

        if (JsonUtils.hasKey(json, DATA_KEY)) {
            return JsonUtils.fromJson(json, SuggestResponse.class, call.getResponseType());
        } else {
            return JsonUtils.fromJson(json, SuggestResponse.class, $Gson$Types.newParameterizedTypeWithOwner(null, List.class, call.getResponseType()));
        }
    }

    @Override
    public final void dispatchResponse(HttpCall call, final Object data, HttpCallback callback) throws IOException {
        // Both failures use code "-1" and differ only in the message.
        if (data == null) {
            callback.onFailed("-1", "response is empty");
            return;
        }
        Logger.d("RequestTag[" + call.getUrl() + "] - Data: ", data.toString());
        // The cast throws ClassCastException if parsing gave anything other than a
        // SuggestResponse. An empty but non-null list still counts as success.
        List<SuggestSpeakCategories> responseBean = ((SuggestResponse) data).getSuggestSpeakCategories();
        if (responseBean == null) {
            callback.onFailed("-1", "data is empty");
            return;
        }
        callback.onSucceed(responseBean);
    }

    @Override
    public final Object convertResponse(HttpCall call, Object data) throws IOException {
        // A null passes through unchanged and is logged as "The data is empty.".
        BaseBean bean = (SuggestResponse) data;
        Logger.d("RequestTag[" + call.getUrl() + "] - Data: ", bean != null ? bean.toString() : "The data is empty.");
        return bean;
    }

    private static <D> void notifyCallback(HttpCall call, SuggestResponse data, HttpCallback<D> callback) throws IOException {
        if (data == null) {
            callback.onFailed("-1", "response is empty");
            return;
        }
        Logger.d("RequestTag[" + call.getUrl() + "] - Data: ", data.toString());
        List<SuggestSpeakCategories> responseBean = data.getSuggestSpeakCategories();
        if (responseBean == null) {
            callback.onFailed("-1", "data is empty");
            return;
        }
        // The list is handed over through an unchecked cast to D, so the callback's type is not
        // checked here.
        callback.onSucceed((D) responseBean);
    }
}
