/*
 * Hostname verifier set on debug clients. verify delegates to HttpsURLConnection's default
 * verifier, so each result is whatever the platform default decides for that hostname and session.
 */
package com.qualerix.mobile.lib.base.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 按系统默认规则认证Host
 */
final class TrustAllHostnameVerifier implements HostnameVerifier {

    final HttpRequest owner;

    TrustAllHostnameVerifier(HttpRequest owner) {
        this.owner = owner;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
