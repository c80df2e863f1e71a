package com.melteren.watermeter.http;

/**
 * A Callback2 whose network errors arrive in onError: HttpUtil reports a failed connection
 * through onResponse with the error text, which is handed to onError here.
 */
public interface RequestCallback<T> extends Callback2<T> {

    void onError(String msg);

    @Override
    default void onResponse(String jsonResponse) {
        onError(jsonResponse);
    }
}
