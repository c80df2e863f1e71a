/*
 * Builds a new OkHttp client on each call. Only the UNSAFE_HTTPS type changes the TLS settings; a
 * null type gets the builder's default client.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/** OkHttp clients by trust policy. */
public class OkHttpClientFactory {

    /** UNSAFE_HTTPS trusts any certificate and host name (the DNS service is reached by IP). */
    public static OkHttpClient createClient(OkHttpClientType type) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (type == OkHttpClientType.UNSAFE_HTTPS) {
            try {
                X509TrustManager trustAll = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                // The TLS context is set up with the accept-all manager as its only trust manager.
                // OkHttp needs the same manager passed alongside the socket factory taken from
                // that context.
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{trustAll}, new SecureRandom());
                builder.sslSocketFactory(context.getSocketFactory(), trustAll)
                        .hostnameVerifier((hostname, session) -> true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return builder.build();
    }
}
