/*
 * Collects the parts of one request through chained setters. createCall turns them into an okhttp
 * Request.Builder, putting the query params on the url and attaching the tag, and then wraps this
 * request in an HttpCall. The many call and enqueue names all go through createCall, so each one
 * builds a fresh call from the current fields.
 */
package com.qualerix.mobile.lib.base.http.request;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 请求基类: url, query params, headers and the adapter tag of one request. The tag defaults to the
 * url's host, the key the response adapters are registered under.
 * <p>
 * The system property "qualerix.server" (e.g. "http://127.0.0.1:8080") sends every request to
 * that server instead of the host in the url; the tag keeps the original host.
 */
public abstract class BaseRequest<T extends BaseRequest> {

    public static final String SERVER_PROPERTY = "qualerix.server";

    protected String url = "";
    protected String method = "";
    protected String tag;
    protected boolean cacheable;
    protected HashMap<String, String> params = new HashMap<>();
    protected HashMap<String, String> headers = new HashMap<>();
    /**
     * Null until createCall fills it; each createCall replaces it.
     */
    protected Request.Builder requestBuilder;

    protected abstract Request createRequest();

    public final T url(@NonNull String url) {
        this.url = url;
        // Only an empty tag is replaced, so a later url call keeps the host of the first url
        // unless the tag is cleared.
        if (TextUtils.isEmpty(tag)) {
            tag = Uri.parse(url).getHost();
        }
        // Unchecked cast: a subclass must name itself as T for chaining to return its own type.
        return (T) this;
    }

    public final T bodyRequest(@NonNull String url) {
        return url(url);
    }

    public final T asyncRequest(@NonNull String url) {
        return url(url);
    }

    public final T tag(String tag) {
        this.tag = tag;
        return (T) this;
    }

    public final T cacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return (T) this;
    }

    public final T addParam(String key, String value) {
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return (T) this;
    }

    public final T param(String key, String value) {
        return addParam(key, value);
    }

    public final T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    public final T requestId(String requestId) {
        return addHeader("requestId", requestId);
    }

    public final T build() {
        return (T) this;
    }

    /**
     * Builds the okhttp request from this one and wraps it in a call.
     */
    public HttpCall createCall() {
        // HttpUrl.get throws IllegalArgumentException for a url it cannot parse.
        HttpUrl.Builder urlBuilder = HttpUrl.get(serverUrl(url)).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // These are added after any query already in the url, and HashMap order means the
            // param order is not fixed.
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        requestBuilder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // okhttp rejects null header values, so such entries are skipped.
            if (header.getValue() != null) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
        }
        return new HttpCall(this);
    }

    public final HttpCall prepare() {
        return createCall();
    }

    public final HttpCall newCall() {
        return createCall();
    }

    public final HttpCall execute() {
        return createCall();
    }

    public final HttpCall buildCall() {
        return createCall();
    }

    public final HttpCall toCall() {
        return createCall();
    }

    public final HttpCall call() {
        return createCall();
    }

    public final <D> void enqueue(Type type, HttpCallback<D> callback) {
        createCall().enqueue(type, callback);
    }

    public final <D> void enqueue(HttpCallback<D> callback) {
        createCall().enqueue(callback);
    }

    private static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // A null or empty property leaves the url as it is.
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        HttpUrl original = HttpUrl.get(url);
        HttpUrl target = HttpUrl.get(server);
        Logger.d("Send the request of " + original.host() + " to " + server);
        // Path and query stay the same, and only the scheme, host and port come from the server. A
        // request on port 443 therefore goes to the server's port, e.g. 8080.
        return original.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
