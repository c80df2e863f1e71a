/*
 * Adapts HTTP responses from the rapi host into RKRapiResponse objects and routes them to a result
 * callback. getHosts names a single host taken from the configured rapi URL, and the adapter
 * supplies no URL params, headers or body params. parseResponse turns the raw body bytes into an
 * RKRapiResponse. dispatchResponse sends a missing or unsuccessful response to onFailed and a
 * successful one to onSucceed. convertResponse hands back the parsed object unchanged, so the
 * casts in both later hooks rely on the object having been produced by parseResponse.
 */
package com.qualerix.mobile.lib.xbase.rapi.parser;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.adapter.HttpRequestAdapter;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpCall;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public final class RapiResponseParser extends HttpRequestAdapter {

    /**
     * Each of these three hooks returns null, so this adapter contributes no URL parameters,
     * headers or body params of its own.
     */
    @Override
    public final HashMap<String, String> getUrlParams(Uri uri) {
        return null;
    }

    @Override
    public final HashMap<String, String> getHeaders() {
        return null;
    }

    @Override
    public final HashMap<String, String> getBodyParams() {
        return null;
    }

    @Override
    public final List<String> getHosts() {
        List<String> list = new ArrayList<>();
        // Only the host part of the configured rapi URL is kept, dropping scheme, path and query,
        // so the list always has exactly one entry.
        list.add(Uri.parse(ConfigLocator.getAppConfig().getRapiUrl()).getHost());
        return list;
    }

    @Override
    public final Object parseResponse(HttpCall httpCall, ResponseBody responseBody) throws IOException {
        return parseBody(httpCall, responseBody);
    }

    @Override
    public final void dispatchResponse(HttpCall httpCall, Object unwrappedResponse, HttpCallback httpCallback)
            throws IOException {
        // Delegates to the typed private overload below; a null response passes the cast and
        // reaches the empty-response branch there.
        dispatchResponse(httpCall, (RKRapiResponse) unwrappedResponse, httpCallback);
    }

    @Override
    public final Object convertResponse(HttpCall httpCall, Object unwrappedResponse) throws IOException {
        // The response passes through unchanged, so the converted value is the same RKRapiResponse
        // instance.
        return unwrapResponse((RKRapiResponse) unwrappedResponse);
    }

    /**
     * Reads the body in one go and builds the response object from the bytes.
     */
    private static RKRapiResponse parseBody(HttpCall httpCall, ResponseBody responseBody) throws IOException {
        byte[] bodyBytes = responseBody.bytes();
        // A null return here is the case that the dispatch step reports as a rapi_response_empty
        // failure.
        if (bodyBytes == null) {
            Logger.e("RequestTag[" + httpCall.getUrl() + "] - The rapi response is empty.");
            return null;
        }
        return RKRapiResponse.newInstance(bodyBytes);
    }

    private static <D> void dispatchResponse(HttpCall httpCall, RKRapiResponse unwrappedResponse, HttpCallback<D> httpCallback)
            throws IOException {
        if (unwrappedResponse == null) {
            Logger.e("RequestTag[" + httpCall.getUrl() + "] - The rapi response is empty.");
            // A missing response gets a fixed code and message, unlike the server-provided ones in
            // the next branch.
            httpCallback.onFailed("rapi_response_empty", "RESPONSE_INVALID");
            return;
        }
        if (!unwrappedResponse.isSuccess()) {
            Logger.e(String.format("RequestTag[" + httpCall.getUrl() + "] - The Rapi asyncRequest is failed. " +
                            "ErrorCode:%1$s ; ErrorMsg:%2$s",
                    unwrappedResponse.getErrorCode(), unwrappedResponse.getErrorMsg()));
            // The error code is turned into a string for the callback, so an error code of 1001
            // arrives as "1001".
            httpCallback.onFailed(String.valueOf(unwrappedResponse.getErrorCode()), unwrappedResponse.getErrorMsg());
            return;
        }
        // The whole RKRapiResponse is handed over as the callback's data type without extracting
        // any field from it.
        httpCallback.onSucceed((D) unwrappedResponse);
    }

    private static RKRapiResponse unwrapResponse(RKRapiResponse response) throws IOException {
        return response;
    }
}
