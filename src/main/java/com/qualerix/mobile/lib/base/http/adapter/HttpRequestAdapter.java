package com.qualerix.mobile.lib.base.http.adapter;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpCall;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Http请求适配器: takes over the responses of the requests whose tag (the url's host) is one of
 * its hosts. A response is parsed (parseResponse), converted (convertResponse) and handed to the
 * callback (dispatchResponse).
 *
 * @param <R> the parsed response type
 */
public abstract class HttpRequestAdapter<R> {

    /**
     * The hosts whose responses this adapter handles.
     */
    public abstract List<String> getHosts();

    public abstract R parseResponse(HttpCall call, ResponseBody body) throws IOException;

    public abstract R convertResponse(HttpCall call, R response) throws IOException;

    public abstract <D> void dispatchResponse(HttpCall call, R response, HttpCallback<D> callback) throws IOException;

    public final List<String> getSupportHosts() {
        return getHosts();
    }

    /**
     * Parses and converts a response body (a synchronous request's result).
     */
    public final R parse(HttpCall call, ResponseBody body) throws IOException {
        return convertResponse(call, parseResponse(call, body));
    }

    public final <D> void onSuccess(HttpCall call, ResponseBody body, HttpCallback<D> callback) throws IOException {
        dispatchResponse(call, parse(call, body), callback);
    }

    // Request decorations an adapter may give for its hosts; none by default.

    public HashMap<String, String> getQueryParams(Uri uri) {
        return null;
    }

    public HashMap<String, String> getUrlParams(Uri uri) {
        return null;
    }

    public HashMap<String, String> getUriParams(Uri uri) {
        return null;
    }

    public HashMap<String, String> getHeaders(Uri uri) {
        return null;
    }

    public HashMap<String, String> getHeaders() {
        return null;
    }

    public HashMap<String, String> getExtraHeaders() {
        return null;
    }

    public HashMap<String, String> getParams() {
        return null;
    }

    public HashMap<String, String> getExtraParams() {
        return null;
    }

    public HashMap<String, String> getBodyParams() {
        return null;
    }

    public HashMap<String, String> getCookies() {
        return null;
    }
}
