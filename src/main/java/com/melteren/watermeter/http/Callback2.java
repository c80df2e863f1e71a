package com.melteren.watermeter.http;

/**
 * 此接口代表着一个回调，其中的方法用于完成请求的网络交互
 */
public interface Callback2<T> {
    /**
     * 当请求成功后，将执行此方法，必须被重写以处理请求得到的数据
     *
     * @param response 请求得到的数据
     */
    void onSuccess(T response);

    /**
     * Receives the response as a JSON string rather than as the typed value that onSuccess gets.
     */
    void onResponse(String jsonResponse);

    /**
     * 当请求失败后，将后执行此方法，必须被重写以处理请求得到的错误
     *
     * @param error 请求得到的错误
     */
    void onFailure(String error);
}
