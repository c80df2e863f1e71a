/*
 * Adapts the shared HTTP request pipeline to the robot service. The host list comes from the
 * configured robot URL. parseResponse turns the raw body into a RobotResponse, convertResponse
 * only logs it, and dispatchResponse maps it onto the caller's success or failure callback.
 * convertResponse and dispatchResponse cast their input to RobotResponse, so they expect the
 * object that parseResponse returns. The adapter keeps no instance state.
 */
package com.qualerix.mobile.lib.xbase.robot.http;

import android.net.Uri;

import com.google.gson.internal.$Gson$Types;
import com.qualerix.mobile.lib.base.http.adapter.HttpRequestAdapter;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpCall;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.robot.RobotResponse;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public final class RobotResponseAdapter extends HttpRequestAdapter {

    private static final String DATA_KEY = "data";

    /**
     * Reads the whole body as text once, since reading consumes it, and reuses that text for both
     * logging and parsing. The presence of a "data" key picks the target type: with response type
     * Foo, text holding "data" is parsed as a RobotResponse carrying Foo.
     */
    private static RobotResponse readResponse(HttpCall call, ResponseBody body) throws IOException {

        String stringData = body.string();
        Logger.d("RequestTag[" + call.getUrl() + "] - Success: ", stringData);

        if (JsonUtils.containsKey(stringData, DATA_KEY)) {
            return JsonUtils.fromJson(stringData, RobotResponse.class, call.getResponseType());

        }
        // Without a "data" key the payload is parsed as a list of the response type.
        return JsonUtils.fromJson(stringData, RobotResponse.class, $Gson$Types.newParameterizedTypeWithOwner(null,
                List.class, call.getResponseType()));

    }

    /**
     * Returns the response unchanged and only logs it, with placeholder text when it is null.
     */
    private static RobotResponse logResponse(HttpCall call, RobotResponse response) throws IOException {
        Logger.d("RequestTag[" + call.getUrl() + "] - Data: ", response != null ? response.toString() : "The data is empty.");
        return response;
    }

    /**
     * Checks the outcome in a fixed order: a missing response, then a response that is not
     * successful, then missing data. Each of these goes to onFailed, and only a successful
     * response with non-null data reaches onSucceed. For example, a response whose isSuccess() is
     * false and whose status code is 401 yields onFailed("401", its error message).
     */
    private static <D> void deliverToCallback(HttpCall call, RobotResponse robotResponse, HttpCallback<D> callback)
            throws IOException {

        if (robotResponse == null) {
            callback.onFailed("-1", "response is empty");
            return;
        }

        Logger.d("RequestTag[" + call.getUrl() + "] - Data: ", robotResponse.toString());

        if (!robotResponse.isSuccess()) {
            callback.onFailed(String.valueOf(robotResponse.getStatusCode()), robotResponse.getErrorMessage());
            return;
        }

        Object data = robotResponse.getData();
        if (data == null) {
            callback.onFailed("-1", "data is empty");
            return;
        }

        // Unchecked cast: data is passed on as D without a type check, so a wrong type only fails
        // where the callback uses it.
        callback.onSucceed((D) data);
    }

    @Override
    public final List<String> getHosts() {
        List<String> hosts = new ArrayList<>();
        // The return value is discarded; the call simply runs before the robot URL is read.
        ConfigLocator.getEnvConfig();
        String robotUrl = EnvConfig2.getRobotUrl();
        Uri uri = Uri.parse(robotUrl);
        // Only the host part of the robot URL is added, so the list always has exactly one entry,
        // which is null if the URL has no host.
        hosts.add(uri.getHost());
        return hosts;
    }

    @Override
    public final Object parseResponse(HttpCall call, ResponseBody body) throws IOException {
        return readResponse(call, body);
    }

    @Override
    public final Object convertResponse(HttpCall call, Object data) throws IOException {
        return logResponse(call, (RobotResponse) data);
    }

    @Override
    public final void dispatchResponse(HttpCall call, Object data, HttpCallback callback) throws IOException {
        deliverToCallback(call, (RobotResponse) data, callback);
    }

    @Override
    public final HashMap<String, String> getUriParams(Uri uri) {
        return null;
    }

    @Override
    public final HashMap<String, String> getHeaders() {
        return null;
    }

    @Override
    public final HashMap<String, String> getExtraParams() {
        return null;
    }
}
