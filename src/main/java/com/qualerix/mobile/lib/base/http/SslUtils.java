/*
 * Builds the socket factory and trust manager pair that an http client needs for TLS. With PEM
 * certificate text, trust is limited to that one certificate, held in an in-memory key store. With
 * null or empty text, the trust manager factory falls back to the platform's default trust store.
 */
package com.qualerix.mobile.lib.base.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL setup of the http client: the system trust store, or only the given PEM certificate when one
 * is given.
 */
final class SslUtils {

    private SslUtils() {
    }

    static final class SslParams {
        SSLSocketFactory socketFactory;
        X509TrustManager trustManager;
    }

    static SslParams getSslParams(String certificatePem) {
        try {
            KeyStore keyStore = null;
            if (certificatePem != null && !certificatePem.isEmpty()) {
                InputStream in = new ByteArrayInputStream(certificatePem.getBytes(StandardCharsets.UTF_8));
                Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty store, and the single certificate is then
                // added to it.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("server", certificate);
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            X509TrustManager trustManager = null;
            // If the factory gives several X509 managers, the last one found is kept.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; the null random
            // source lets the platform pick one.
            context.init(null, new TrustManager[]{trustManager}, null);
            SslParams params = new SslParams();
            params.socketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            // Any failure, such as PEM text that is not an X.509 certificate, becomes an unchecked
            // exception.
            throw new IllegalStateException("Init the ssl params failed.", e);
        }
    }
}
