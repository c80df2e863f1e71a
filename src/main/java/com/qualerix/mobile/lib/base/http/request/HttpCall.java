/*
 * Pairs a request with an okhttp Call built from it at construction, then hands itself to the
 * shared HttpRequest singleton to run either synchronously or with a callback. The response type
 * passed to execute or enqueue is stored in a field, and getResponseType exposes it, so it is set
 * before each hand-off. Getters expose the request's URL, tag, cacheable flag and other settings.
 */
package com.qualerix.mobile.lib.base.http.request;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;

/**
 * 接收请求，创建Call及执行.
 */
public class HttpCall {
    private Call call;
    protected BaseRequest request;
    private Type responseType;

    public HttpCall(@NonNull BaseRequest request) {
        this.request = request;
        this.call = HttpRequest.getInstance().getClient().newCall(this.request.createRequest());
    }


    public final Call getCall() {
        return call;
    }

    public final BaseRequest getBaseRequest() {
        return request;
    }

    private BaseRequest getRequest() {
        return request;
    }

    private HashMap<String, String> getParams() {
        return this.request.params;
    }

    private HashMap<String, String> getHeaders() {
        return this.request.headers;
    }

    public final String getUrl() {
        return request.url;
    }

    public final boolean isCacheable() {
        return this.request.cacheable;
    }

    public final String getTag() {
        return request.tag;
    }

    public final Type getResponseType() {
        return responseType;
    }

    private void recreateCall() {
        // Builds a fresh Call from the same request, because an okhttp Call can be executed only
        // once.
        call = HttpRequest.getInstance().getClient().newCall(this.request.createRequest());
    }


    /**
     * 同步请求.
     *
     * @param type 返回类型.
     * @param <T>  T.
     * @return T.
     */
    public final <T> T execute(Type type) {
        // Stored before the hand-off, so it is already in place when execute2 receives this call.
        this.responseType = type;
        return HttpRequest.getInstance().execute2(this);
    }

    private <T> T executeDefault() {
        return execute((Type) null);
    }

    private <T> T executeWithTimeout(long timeout, TimeUnit timeUnit) {
        // Runs the request on a TaskExecutor thread through SyncCallable and waits at most the
        // given time. On interruption, failure or timeout it logs the error and returns null.
        this.responseType = null;
        Callable<T> mCallable = new SyncCallable<>(this);
        FutureTask<T> mFutureTask = (FutureTask<T>) TaskExecutor.getInstance().submit(mCallable);
        try {
            T response = mFutureTask.get(timeout, timeUnit);
            return response;
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
            Logger.e("This request is timeout.");
            return null;
        }
    }

    private <T> T executeTimed(long timeout, TimeUnit timeUnit) {
        return executeWithTimeout(timeout, timeUnit);
    }

    public final <T> void enqueue(Type type, HttpCallback<T> callback) {
        this.responseType = type;
        HttpRequest.getInstance().enqueue2(this, callback);
    }

    /**
     * Leaves responseType unchanged, so a type set by an earlier execute or enqueue on this call
     * stays in place.
     */
    public final <T> void enqueue(HttpCallback<T> callback) {
        HttpRequest.getInstance().enqueue2(this, callback);
    }
}
