/*
 * Adapts the shared HTTP layer to requests whose reply is an uninterpreted byte array.
 * parseResponse reads the whole body, convertResponse returns it unchanged, and dispatchResponse
 * hands it to the caller's callback or reports "-1" when it is null. The only host listed is the
 * one in the current register URL, and no extra query parameters, headers or cookies are supplied.
 */
package com.qualerix.mobile.lib.xbase.account.request;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.adapter.HttpRequestAdapter;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpCall;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public final class RawBytesRequest extends HttpRequestAdapter<byte[]> {

    @Override
    public <D> void dispatchResponse(HttpCall call, byte[] t, HttpCallback<D> callback) throws IOException {
        final byte[] data = t;
        if (data == null) {
            Logger.e("RequestTag[" + call.getUrl() + "] - The rap response is empty.");
            callback.onFailed("-1", "RESPONSE_INVALID");
            return;
        }
        // The cast is unchecked, so callbacks used with this request are expected to be declared
        // for byte[], as RegisterHttpCallback is.
        callback.onSucceed((D) data);
    }

    @Override
    public byte[] convertResponse(HttpCall httpCall, byte[] t) throws IOException {
        return t;
    }

    @Override
    public byte[] parseResponse(HttpCall call, ResponseBody body) throws IOException {
        byte[] bytes = body.bytes();
        // The dump happens only in debug mode, and Arrays.toString prints each byte as a signed
        // decimal.
        if (HttpRequest.isDebug() && bytes != null) {
            Logger.d("RequestTag[" + call.getUrl() + "] -  Success: " + Arrays.toString(bytes));
        }
        return bytes;
    }

    @Override
    public List<String> getHosts() {
        List list = new ArrayList();
        ConfigLocator.getInstance();
        // The host is read from the register URL of whichever environment is set at call time, so
        // switching environments changes the host listed here.
        list.add(Uri.parse(EnvConfig.getRegisterUrl()).getHost());
        return list;
    }

    @Override
    public HashMap<String, String> getQueryParams(Uri uri) {
        return null;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return null;
    }

    @Override
    public HashMap<String, String> getCookies() {
        return null;
    }
}
