/*
 * Sends GET requests and form-encoded POST requests through HttpURLConnection, using one shared
 * instance. Each call opens a connection with the same timeouts and adds any headers or form body.
 * It then hands the connection to read, which checks the status and collects the UTF-8 body before
 * it disconnects. The public methods catch every exception, so network, URL and encoding errors
 * never reach the caller.
 */
package com.briririo.cameramodule.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP calls to the camera servers. Each returns the response body, or null when the request
 * fails or the server answers with an error status.
 */
public class HttpConnectionUtil {

    private static final HttpConnectionUtil HTTP = new HttpConnectionUtil();
    /**
     * This is used as both the connect timeout and the per-read timeout, in milliseconds.
     */
    private static final int TIMEOUT_MS = 15000;

    public static HttpConnectionUtil getHttp() {
        return HTTP;
    }

    /**
     * GET with the given request headers.
     */
    public String getRequset(String url, Map<String, String> headers) {
        try {
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            return read(connection);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * POST: query parameters go into the URL, body parameters as a form.
     */
    public String postRequset(String url, Map<String, String> queryParams, Map<String, String> bodyParams) {
        try {
            String query = encode(queryParams);
            // The query is joined with & when the URL already has one and with ? otherwise, so
            // base?x=1 plus a=b gives base?x=1&a=b. An empty query leaves the URL unchanged.
            String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
            HttpURLConnection connection = open(fullUrl);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // The body is fully written and the stream closed before read asks for the response
            // code. A null body map sends an empty body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encode(bodyParams).getBytes(StandardCharsets.UTF_8));
            }
            return read(connection);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds key=value pairs joined by &, with each part URL-encoded as UTF-8 in the map's own
     * iteration order. A null value becomes empty and a null map gives an empty string, so {a: "x
     * y"} gives a=x+y.
     */
    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws Exception {
        try {
            // Any status of 400 or more yields null without reading the error body.
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // The body is copied in 4 KB chunks until read reports the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // The disconnect runs in finally, so the connection is released on every path, whether
            // the request succeeds, returns null or throws.
            connection.disconnect();
        }
    }
}
