/*
 * Holds one shared OkHttp client, built lazily, plus static registries that shape requests:
 * interceptors, adapters keyed by a call's tag, and an optional DNS resolver. It also offers
 * static factories for request builders. Asynchronous calls go through enqueue2, whose
 * RequestCallback routes each outcome back to onSuccess, handleFailure or onFailure; blocking
 * calls go through execute2. When a call's tag matches a registered adapter key, the adapter
 * handles the body; otherwise the body is read as a string and delivered raw or parsed as JSON
 * with the call's response type. Interceptors and DNS must be registered before the client is
 * first built, because an existing client is not rebuilt when they change.
 */
package com.qualerix.mobile.lib.base.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.AppConfig;
import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.adapter.HttpRequestAdapter;
import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.download.DownloadManager;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.http.request.DeleteRequest;
import com.qualerix.mobile.lib.base.http.request.DownloadCall;
import com.qualerix.mobile.lib.base.http.request.DownloadRequest;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.base.http.request.HttpCall;
import com.qualerix.mobile.lib.base.http.request.PutRequest;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <p>
 * Http请求对象单例
 */
public class HttpRequest {
    /**
     * Timeouts in seconds, used by both client-building paths: 15 to connect, 30 each to write and
     * read.
     */
    private static final int	CONNECT_TIMEOUT_SECONDS	= 15;
    private static final int	WRITE_TIMEOUT_SECONDS	= 30;
    private static final int	READ_TIMEOUT_SECONDS	= 30;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HttpRequest instance;
    /**
     * Null until getClient or buildClient assigns it; cancelByTag and cancelAll2 read this field
     * directly, so the client must already be built before they are called.
     */
    private OkHttpClient client;

    /**
     * Static and shared by every client; it is read only while a client is being built.
     */
    private static List<Interceptor> interceptors;
    /**
     * Maps an adapter key (one support host of an adapter) to that adapter and is matched against
     * a call's tag. Several keys may share one adapter, and registering a key again replaces its
     * earlier adapter.
     */
    private static Map<String, HttpRequestAdapter> adapters;
    /**
     * Optional resolver; while it is null, the builder keeps OkHttp's default DNS.
     */
    private static DNS dns;

    /**
     * The registries are created only when static registration has not created them already, so
     * interceptors and adapters added before the first getInstance are kept.
     */
    private HttpRequest() {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        if (adapters == null) {
            adapters = new HashMap<>();
        }
    }

    /**
     * The first check skips locking once the instance exists; the second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static HttpRequest getInstance() {
        if (instance == null) {
            synchronized (HttpRequest.class) {
                if (instance == null) {
                    instance = new HttpRequest();
                }

            }
        }
        return instance;
    }

    /**
     * Creates only the singleton; the OkHttp client is still built later, on the first getClient.
     */
    public static void init() {
        Logger.d("Start to init the HttpRequest.");
        getInstance();
    }

    public static boolean isDebug() {
        return AppConfig.isDebug();
    }


    /**
     * 构建GET参数请求对象
     */
    public static GetRequest newParamsBuilder() {
        return new GetRequest();
    }

    /**
     * 构建POST BODY请求对象
     */
    public static BodyRequest<BodyRequest<BodyRequest>> newBodyBuilder() {
        return new BodyRequest<>();
    }

    /**
     * newRequest, getRequest and post all just delegate to newBodyBuilder, so each call returns a
     * new BodyRequest.
     */
    public static BodyRequest<BodyRequest<BodyRequest>> newRequest() {
        return newBodyBuilder();
    }

    public static BodyRequest<BodyRequest<BodyRequest>> getRequest() {
        return newBodyBuilder();
    }

    public static BodyRequest<BodyRequest<BodyRequest>> post() {
        return newBodyBuilder();
    }

    public static DownloadRequest newRequestBuilder() {
        return new DownloadRequest();
    }

    /**
     * 构建PUT请求对象
     */
    private static PutRequest newPutRequest() {
        return new PutRequest();
    }

    /**
     * 构建DELETE请求对象
     */
    private static DeleteRequest newDeleteRequest() {
        return new DeleteRequest();
    }


    /**
     * Cancels both queued and running calls on the current client.
     */
    private void cancelAll2() {
        Logger.d("All request are Canceled!!!");
        client.dispatcher().cancelAll();
    }

    /**
     * Uses the same settings as getClient, but always builds and assigns a new client, replacing
     * any existing one.
     */
    private void buildClient() {
        // 设置超时时间
        SslUtils.SslParams sslParams = SslUtils.getSslParams("");
        // With connection-failure retries off, a failed connect is not retried silently and
        // reaches the callback's failure path.
        OkHttpClient.Builder builder = new OkHttpClient()
            .newBuilder()
            .sslSocketFactory(sslParams.socketFactory, sslParams.trustManager)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false);

        if (dns != null) {
            builder.dns(dns);
        }

        // Interceptors are added in registration order, and OkHttp runs application interceptors
        // in that order.
        if (!CollectionUtils.isEmpty(interceptors)) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        // 请求调试
        if (AppConfig.isDebug()) {
            // In debug builds the hostname verifier is replaced by TrustAllHostnameVerifier, which
            // delegates to the platform's default verifier.
            Logger.d("This is debug model.");
            client = builder.hostnameVerifier(new TrustAllHostnameVerifier(this))
                    .build();
        } else {
            client = builder.build();
        }
    }

    /**
     * @return 获取Client
     */
    public final OkHttpClient getClient() {
        // Builds the client on the first call only and returns that same client afterwards, so
        // interceptors or DNS registered later do not reach it unless buildClient replaces it.
        if (client == null) {
            // 设置超时时间
            SslUtils.SslParams sslParams = SslUtils.getSslParams("");
            OkHttpClient.Builder builder = new OkHttpClient()
                    .newBuilder()
                    .sslSocketFactory(sslParams.socketFactory, sslParams.trustManager)
                    .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);

            if (dns != null) {
                builder.dns(dns);
            }

            if (!CollectionUtils.isEmpty(interceptors)) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }

            // 请求调试
            if (AppConfig.isDebug()) {
                Logger.d("This is debug model.");
                client = builder.hostnameVerifier(new TrustAllHostnameVerifier(this))
                        .build();
            } else {
                client = builder.build();
            }
        }

        return client;
    }

    /**
     * A null or empty tag returns without cancelling anything; otherwise every queued call and
     * then every running call whose request tag equals the string is cancelled.
     */
    private void cancelByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        Logger.d("RequestTag[" + tag + "] - Cancel the Request.");
    }


    /**
     * 判断是否存在相应的解析器
     *
     * @param adapterKey 解析key
     * @return 是否存在的布尔值
     */
    static boolean hasAdapter(String adapterKey) {
        // The emptiness check comes first, so a null key is rejected before the map lookup.
        boolean result = (!TextUtils.isEmpty(adapterKey)
                && adapters.containsKey(adapterKey));
        Logger.d("This AdapterKey: " + adapterKey + " is valid: " + result);
        return result;
    }

    /**
     * 处理请求失败的结果
     */
    <T> void handleFailure(@NonNull HttpCall request, String errorCode, String errorMsg, HttpCallback<T> callback) {
        Logger.e("RequestTag[" + request.getUrl() + "] - onResponse failure, adapterKey: " + request.getTag()
                + " ;ErrorCode: " + errorCode + " ;ErrorMsg: " + errorMsg);
        // Both branches finish in onFailure, which passes errorCode and errorMsg to the callback;
        // the branch taken only changes what is logged.
        if (hasAdapter(request.getTag())) {
            Logger.w("RequestTag[" + request.getUrl() + "] - This adapterKey have a HttpRequestAdapter, so do the adapter failResult.");
            HttpRequestAdapter adapter = HttpRequest.getAdapter(request.getTag());
            getInstance().onFailure(request, errorCode, errorMsg, callback);
        } else {
            Logger.w("RequestTag[" + request.getUrl() + "] - This adapterKey ca't have a HttpRequestAdapter, so do the default failResult.");
            onFailure(request, errorCode, errorMsg, callback);
        }
    }

    /**
     * Read only when a client is built, so it affects the next client rather than an existing one.
     */
    private static void setDns(@NonNull DNS arg) {
        HttpRequest.dns = arg;
    }

    /**
     * Interceptors added after the client exists are not applied to that client.
     */
    public static void addInterceptor(@NonNull Interceptor arg) {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(arg);
    }

    /**
     * 注册默认的适配器
     *
     * @param defaultAdapter 默认的解析器
     */
    public static void registerAdapter(@NonNull HttpRequestAdapter defaultAdapter) {
        // Each support host becomes a key through String.valueOf; for example, hosts "api" and 42
        // register keys "api" and "42" for the same adapter. An adapter whose host list is null or
        // empty is not registered.
        if (adapters == null) {
            adapters = new HashMap<>();
        }
        if (defaultAdapter.getSupportHosts() != null && !defaultAdapter.getSupportHosts().isEmpty()) {
            for (Object o : defaultAdapter.getSupportHosts()) {
                Logger.d("Register the adapter by key: " + o + " ; adapter: " + defaultAdapter.toString());
                adapters.put(String.valueOf(o), defaultAdapter);
            }
        } else {
            Logger.w("The adapter support host is empty, so don't register.");
        }
    }

    /**
     * 获取默认的数据解析器
     *
     * @return 默认的解析器
     */
    public static HttpRequestAdapter getAdapter(@NonNull String key) {
        // Returns null for an unknown key; the adapters map must already exist, either from the
        // constructor or from registerAdapter.
        if (!adapters.containsKey(key)) {
            Logger.w("This key: " + key + " is not have a adapter.");
            return null;
        }
        return adapters.get(key);
    }
    /**
     * 请求服务器
     */
    public final <T> void enqueue2(@NonNull final HttpCall httpCall, final HttpCallback<T> callBack) {

        // The RequestCallback carries this instance, the call and the callback, so that OkHttp's
        // result can be routed back to onSuccess or the failure handlers.
        httpCall.getCall()
                .enqueue(new RequestCallback(this, httpCall, callBack));

    }
    /**
     * 下载文件
     */
    public static void download(@NonNull DownloadCall downloadCall, @NonNull DownloadCallback downloadCallback) {
        // Downloads are handed off entirely to DownloadManager and never go through this client's
        // callback routing.
        DownloadManager.download(downloadCall, downloadCallback);
    }

    /**
     * 同步请求服务器
     */
    public static <T> T execute2(HttpCall httpCall) {
        // Blocks the calling thread until the response arrives. It returns the adapter's parse
        // result when the tag matches an adapter, otherwise the raw string or a JSON-parsed
        // object. It returns null for an empty body or an IOException. The unchecked casts mean a
        // type mismatch only shows up at the caller.
        ResponseBody response = null;
        try {
            Response execute = httpCall.getCall().execute();
            response = execute.body();
            String adapterKey = httpCall.getTag();
            if (!TextUtils.isEmpty(adapterKey)
                    && adapters.containsKey(adapterKey)) {
                // The adapter receives the body unread; the finally block still closes the body
                // afterwards.
                return (T) HttpRequest.adapters.get(adapterKey).parse(httpCall, execute.body());
            }
            String content = response.string();
            if (!TextUtils.isEmpty(content)) {
                // With no response type, the text is returned as is; for example, a body of
                // {"a":1} comes back as that string, not as a parsed object.
                if (httpCall.getResponseType() == null) {
                    return (T) content;
                } else {
                    return JsonUtils.fromJson(content, httpCall.getResponseType());
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }

        return null;
    }

    <T> void onSuccess(@NonNull HttpCall request, Response response, HttpCallback<T> callback) throws IOException {
        // The adapter path passes the body unread and leaves reading it to the adapter. The
        // default path reads the whole body into a string and closes it; an empty string becomes a
        // failure with code "response_str_empty".
        Logger.d("RequestTag[" + request.getUrl() + "] - onResponse Success"
                + " This AdapterKey: " + request.getTag());
        if (hasAdapter(request.getTag())) {
            Logger.d("RequestTag[" + request.getUrl() + "] - This adapterKey have a HttpRequestAdapter, so do the adapter SuccessResult.");
            HttpRequestAdapter adapter = HttpRequest.getAdapter(request.getTag());
            adapter.onSuccess(request, response.body(), callback);
        } else {

            Logger.d("RequestTag[" + request.getUrl() + "] - This adapterKey ca't have a HttpRequestAdapter, so do the default SuccessResult.");

            String content = response.body().string();
            response.body().close();
            if (TextUtils.isEmpty(content)) {
                Logger.w("RequestTag[" + request.getUrl() + "] - The response body is null.");
                onFailure(request, "response_str_empty", "The response body is null", callback);
            } else {
                dispatchSuccess(request, content, request.getResponseType(), callback);
            }
        }
    }

    /**
     * A null callback drops the result after logging. Cacheable calls are delivered through
     * SuccessRunnable on TaskExecutor; other calls are delivered on the current thread. A null or
     * String type yields the raw text, and any other type is parsed with JsonUtils.
     */
    private void dispatchSuccess(@NonNull final HttpCall httpCall, @NonNull final String content, final Type type, final HttpCallback callback) {
        Logger.d("RequestTag[" + httpCall.getUrl() + "] - Success: ", content);
        if (callback == null) {
            Logger.w("RequestTag[" + httpCall.getUrl() + "] - The HttpCallBack is empty.");
            return;
        }

        if (httpCall.isCacheable()) {
            TaskExecutor.getInstance()
                .execute(new SuccessRunnable(this, type, callback, content));
        } else {
            if (type == null || String.class.equals(type)) {
                callback.onSucceed(content);
            } else {
                callback.onSucceed(JsonUtils.fromJson(content, type));
            }
        }
    }

    public final <T> void onFailure(@NonNull final HttpCall request,
            final String errorCode,
            final String errorMsg,
            final HttpCallback<T> callback) {

        // Follows the same delivery rules as dispatchSuccess: a null callback drops the error, and
        // cacheable calls are reported through TaskExecutor instead of on the current thread.
        Logger.e("RequestTag[" + request.getUrl() + "] - Fail: ", errorMsg);

        if (callback == null) {
            Logger.w("RequestTag[" + request.getUrl() + "] - The HttpCallBack is empty.");
            return;
        }

        if (request.isCacheable()) {
            TaskExecutor.getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(errorCode, errorMsg);
                    }
                });
        } else {
            callback.onFailed(errorCode, errorMsg);
        }
    }
}
