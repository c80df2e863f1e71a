package com.velravik.sdk.http.okhttp.okhttpclient;

/** Trust policy of an OkHttp client. */
public enum OkHttpClientType {
    UNSAFE_HTTPS
}
