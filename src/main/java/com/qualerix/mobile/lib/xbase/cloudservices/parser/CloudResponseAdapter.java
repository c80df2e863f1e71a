/*
 * Adapts the generic HTTP layer to cloud responses. parseResponse reads the body as text and
 * parses it into a CloudResponse using the call's response type. convertResponse logs the result
 * and passes it on unchanged, and dispatchResponse turns it into exactly one callback. getHosts
 * lists the host of the home-suggest URL, the host of the CAS URL and the custom host given to the
 * constructor.
 */
package com.qualerix.mobile.lib.xbase.cloudservices.parser;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.adapter.HttpRequestAdapter;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpCall;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudResponse;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * CloudResponse解析适配器
 *
 * @param <T> 解析出来的数据类型
 */
public final class CloudResponseAdapter<T> extends HttpRequestAdapter<CloudResponse> {

    private String customHost;

    public CloudResponseAdapter(String customHost) {
        this.customHost = customHost;
    }

    /**
     * 日志打印服务器返回结果
     */
    @Override
    public CloudResponse convertResponse(HttpCall httpCall, CloudResponse originResponse) throws IOException {
        Logger.d("RequestTag[" + httpCall.getUrl() + "] - Data: ", originResponse != null ? originResponse.toString() : "The data is empty.");
        return originResponse;
    }

    /**
     * 分发服务器返回结果
     */
    @Override
    public void dispatchResponse(HttpCall httpCall, CloudResponse originResponse, HttpCallback callback) throws IOException {
        // Four outcomes: a null response fails with "-1", a non-success status fails with the
        // server's code and message, null data fails with "-1", and only non-null data from a
        // successful response reaches onSucceed.
        if (originResponse == null) {
            callback.onFailed("-1", "response is empty");
            return;
        }

        Logger.d("RequestTag[" + httpCall.getUrl() + "] - Data: ", originResponse.toString());
        if (!originResponse.isSuccess()) {
            callback.onFailed(originResponse.getStatusCode(), originResponse.getErrorMessage());
            return;
        }

        Object data = originResponse.getData();
        if (data == null) {
            callback.onFailed("-1", "data is empty");
            return;
        }
        // Remote-channel beans get routing filled in from the envelope: from is the response's
        // deviceId and to is its masterId.
        if (data instanceof RCBaseBean) {
            RCBaseBean RCBaseBean = (RCBaseBean) data;
            RCBaseBean.setFrom(originResponse.getDeviceId());
            RCBaseBean.setTo(originResponse.getMasterId());
        }
        // Unchecked cast to T; a type mismatch shows up only where the callback uses the value.
        callback.onSucceed((T) data);
    }

    @Override
    public HashMap<String, String> getUrlParams(Uri uri) {
        return null;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return null;
    }

    @Override
    public HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public List<String> getHosts() {
        List<String> hosts = new ArrayList<>();
        // The returned instance is discarded; the URLs come from static EnvConfig2 getters.
        ConfigLocator.getInstance();
        hosts.add(Uri.parse(EnvConfig2.getHomeSuggestUrl()).getHost());
        ConfigLocator.getInstance();
        hosts.add(Uri.parse(EnvConfig2.getCasUrl()).getHost());
        // customHost is added as given, so a null passed to the constructor ends up in the list.
        hosts.add(this.customHost);
        return hosts;
    }


    @Override
    public CloudResponse parseResponse(HttpCall httpCall, ResponseBody responseBody) throws IOException {
        // OkHttp's ResponseBody.string() consumes the body and can be called only once, so the
        // same text is both logged and parsed.
        String response = responseBody.string();
        Logger.d("RequestTag[" + httpCall.getUrl() + "] - Success: ", response);
        return JsonUtils.fromJson(response, CloudResponse.class, httpCall.getResponseType());
    }

}
