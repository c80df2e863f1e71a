/*
 * Plugs gateway calls into the HTTP layer. It claims the gateway host, turns the response body
 * into the call's response type, and hands any non-null parsed result to the callback as a success
 * without looking at its contents.
 */
package com.qualerix.mobile.lib.xbase.getway.adapter;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.adapter.HttpRequestAdapter;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpCall;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Parses the gateway's responses into the call's response type; the callers check the status.
 */
public final class GetwayRequestAdapter extends HttpRequestAdapter<Object> {

    @Override
    public List<String> getHosts() {
        List<String> hosts = new ArrayList<>();
        // Only the host part of GETWAY_URL is listed, without scheme or path, e.g.
        // gateway.vendor.example.
        hosts.add(Uri.parse(GetwayConstants.GETWAY_URL).getHost());
        return hosts;
    }

    @Override
    public Object parseResponse(HttpCall call, ResponseBody body) throws IOException {
        // ResponseBody.string reads the whole body at once, and the body cannot be read again
        // afterwards.
        String json = body.string();
        Logger.d("RequestTag[" + call.getUrl() + "] - Success: ", json);
        // Without a response type, the raw JSON string is passed on unchanged as the result.
        return call.getResponseType() == null ? json : JsonUtils.fromJson(json, call.getResponseType());
    }

    @Override
    public Object convertResponse(HttpCall call, Object response) throws IOException {
        return response;
    }

    @Override
    public <D> void dispatchResponse(HttpCall call, Object response, HttpCallback<D> callback) throws IOException {
        // A null result fails with code -1. For example, a body of literal null can parse to null.
        if (response == null) {
            callback.onFailed("-1", "response is empty");
            return;
        }
        callback.onSucceed((D) response);
    }
}
