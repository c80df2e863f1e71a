/*
 * Adapts OkHttp's Callback for one enqueued HttpCall and routes its outcome back to the owning
 * HttpRequest. Transport errors and non-2xx responses go to handleFailure, cancelled calls go
 * straight to onFailure, and successful responses go to onSuccess.
 */
package com.qualerix.mobile.lib.base.http;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpCall;
import com.qualerix.mobile.lib.base.util.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class RequestCallback implements Callback {

    final HttpCall request;
    final HttpCallback callback;
    final HttpRequest owner;

    RequestCallback(HttpRequest owner, HttpCall request, HttpCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Transport failures are reported with code "-1" and the exception's message.
        owner.handleFailure(request, "-1", e.getMessage(), callback);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Checked before isSuccessful, so a response that arrives after cancellation is reported
        // as a failure carrying its HTTP status, for example "200", rather than as a success.
        if (call.isCanceled()) {
            Logger.e("RequestTag[" + request.getUrl() + "] - The request has been cancelled.");
            owner.onFailure(request, String.valueOf(response.code()), "The request has been cancelled.", callback);
        } else if (!response.isSuccessful()) {
            // The error body text becomes the message; a missing or empty body falls back to a
            // fixed text, so a 404 with no body yields code "404" and "The request code error".
            String errorMsg = (response.body() != null ? response.body().string() : null);
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "The request code error";
            }
            owner.handleFailure(request, String.valueOf(response.code()), errorMsg, callback);
        } else {
            owner.onSuccess(request, response, callback);
        }
    }
}
