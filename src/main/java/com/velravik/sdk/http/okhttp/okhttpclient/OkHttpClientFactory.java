package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

/** OkHttp clients by trust policy. */
public class OkHttpClientFactory {

    /** Each type, UNSAFE_HTTPS too, checks certificates and host names as OkHttp does by default. */
    public static OkHttpClient createClient(OkHttpClientType type) {
        return new OkHttpClient.Builder().build();
    }
}
