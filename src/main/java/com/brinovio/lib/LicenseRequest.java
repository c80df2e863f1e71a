/*
 * Each request is built with create, given headers with addHeader, then sent by get or post, which
 * start a new thread per call. That thread resolves the URL through target and runs execute. It
 * then calls the callback on that same thread, not the main thread.
 */
package com.brinovio.lib;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the licence server, run on its own thread; the callback gets the tag and the
 * response body, or null when the request fails or is answered with an error status.
 * The system property {@value #BASE_URL_PROPERTY}, when set, replaces ApiEndpoints.BASE_URL in the
 * request's URL (to reach a licence server on this machine).
 */
class LicenseRequest {

    static final String BASE_URL_PROPERTY = "brinovio.licence.baseUrl";
    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private final String body;
    private final RequestCallback callback;
    private final String tag;
    private final Context context;
    /**
     * Insertion-ordered; adding the same name twice keeps the later value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    private LicenseRequest(String url, String body, RequestCallback callback, String tag, Context context) {
        this.url = url;
        this.body = body;
        this.callback = callback;
        this.tag = tag;
        this.context = context;
    }

    static LicenseRequest create(String url, String body, RequestCallback callback, String tag, Context context) {
        return new LicenseRequest(url, body, callback, tag, context);
    }

    void addHeader(String name, String value) {
        headers.put(name, value);
    }

    void get() {
        send("GET");
    }

    void post() {
        send("POST");
    }

    private void send(final String method) {
        // Every send starts its own thread, so calling get and post on one request sends it twice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = execute(method);
                if (callback != null) {
                    callback.onResponse(tag, result, context);
                }
            }
        }, LicenseRequest.class.getName()).start();
    }

    private String target() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        // With the property set to P and a url of ApiEndpoints.BASE_URL + "/x", the target is P +
        // "/x"; URLs not starting with BASE_URL, or an unset or empty property, are used as given.
        if (baseUrl != null && !baseUrl.isEmpty() && url.startsWith(ApiEndpoints.BASE_URL)) {
            return baseUrl + url.substring(ApiEndpoints.BASE_URL.length());
        }
        return url;
    }

    private String execute(String method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // The body is written only for POST; a GET leaves it unsent. Content-Type is set after
            // the custom headers, so it replaces any Content-Type given with addHeader.
            if ("POST".equals(method) && body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An error status gives null without reading the error body.
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    response.write(buffer, 0, n);
                }
                return response.toString("UTF-8");
            }
        } catch (Exception e) {
            // Bad URLs, timeouts and I/O failures all give null, the same as an error status, so
            // the callback cannot tell them apart.
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early null returns.
                connection.disconnect();
            }
        }
    }
}
