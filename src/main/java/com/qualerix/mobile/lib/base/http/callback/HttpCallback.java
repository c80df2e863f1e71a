/*
 * Gets a request's result on success, or an error code and message on failure.
 */
package com.qualerix.mobile.lib.base.http.callback;

/**
 * 请求结果回调
 */
public interface HttpCallback<T> {

    void onSucceed(T data);

    void onFailed(String errorCode, String errorMsg);
}
