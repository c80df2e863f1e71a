/*
 * An OkHttp interceptor that times each call and reports problems through UmengReporter without
 * changing the request or the response. A successful response that took more than two seconds is
 * reported as slow. A non-successful response is logged and reported with the request, both sets
 * of headers and a copy of its body. The body is read from a cloned buffer, so the response
 * returned down the chain can still be read.
 */
package com.qualerix.mobile.lib.xbase.ut;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.ut_umen.UmengReporter;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络信息日志拦截器
 */

public final class UtLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("utf-8");

    /**
     * The comparison below is strictly greater, so a call of exactly 2000 ms is not reported.
     */
    private static final long TIMEOUT_MS = 2000L;

    private static void reportSlowRequest(long spendTimeMs, String requestInfo, String headerInfo) {
        if (spendTimeMs > TIMEOUT_MS) {
            UmengReporter.reportNetworkTimeout(requestInfo, headerInfo);
        }
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Logger.d("The intercept is working...");
        Request request = chain.request();

        // The wall-clock time around proceed covers the rest of the chain and the network. For
        // example, 2350 ms appears as "2350ms" in requestInfo. An IOException from proceed
        // propagates, and nothing is logged.
        long startTime = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long spendTime = System.currentTimeMillis() - startTime;

        String spendTimeInfo = spendTime + "ms";
        String requestInfo = String.format("Time: %1$s; Request: %2$s; ", spendTimeInfo, request.toString());
        String requestHeaderInfo = request.headers().toString();

        // isSuccessful means a code from 200 to 299, and only those responses are checked for
        // slowness. Other responses are reported whatever their duration.
        if (response.isSuccessful()) {
            // 请求时间
            reportSlowRequest(spendTime, requestInfo, requestHeaderInfo);
            return response;
        } else {
            // 报错请求信息
            String responseInfo = "Response: " + response.toString();
            String responseHeaderInfo = "ResponseHeader: " + response.headers().toString();

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                Logger.w(requestInfo, requestHeaderInfo, responseInfo, responseHeaderInfo,
                        "; The body is empty");
                UmengReporter.reportNetworkFailed(requestInfo, requestHeaderInfo, responseInfo,
                        responseHeaderInfo, "null");
                return response;
            }

            BufferedSource source = responseBody.source();
            // This pulls the whole body into memory. Reading from a clone leaves the original
            // buffer unconsumed for whoever reads the response next.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer().clone();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            // The charset is taken from Content-Type when it names one; otherwise the body is read
            // as UTF-8.
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            String responseBodyInfo = "ResponseBody: " + buffer.readString(charset == null ? UTF8 : charset);
            Logger.w(requestInfo, requestHeaderInfo, responseInfo, responseHeaderInfo,
                    responseBodyInfo);
            UmengReporter.reportNetworkFailed(requestInfo, requestHeaderInfo, responseInfo,
                    responseHeaderInfo, responseBodyInfo);
            return response;
        }
    }
}
