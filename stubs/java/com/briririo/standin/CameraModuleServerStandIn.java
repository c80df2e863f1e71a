// Stand-in for the Boguan camera module's partner server (com.briririo.cameramodule, ServerConfig's base URL, POST
// /api/partnerApp/info): a plain HTTP server on this machine's loopback. It knows the partner apps added to it (app id and
// secret, from the app's com.briririo.appid / appsecret meta-data), checks each request's sign (MD5 of the sorted form
// and the secret), and hands out a camera's P2P id and password encrypted as the module decrypts them (AES/CBC, key: the
// id's last six characters and the request's timestamp, IV: the secret's first 16 characters without dashes). Each
// camera id asked for is given a P2P id on first ask and keeps it, as the maker's server holds every camera it made.
// Point the app at it with ServerConfig.setCustomBaseUrl(baseUrl()) or -Dbriririo.baseUrl=baseUrl().
package com.briririo.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CameraModuleServerStandIn {
    private static final AtomicInteger made = new AtomicInteger();   // P2P ids are unique on the P2P network
    private final HttpServer server;
    private final Map<String, String> partners = new ConcurrentHashMap<>();
    private final Map<String, String> cameras = new ConcurrentHashMap<>();
    private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();

    public CameraModuleServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/partnerApp/info", this::info);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A partner app the server knows. */
    public void addPartner(String appId, String appSecret) {
        partners.put(appId, appSecret);
    }

    /** The P2P id and password ("UID|password") the server holds for a camera, given on its first ask. */
    public String camera(String cameraId) {
        return cameras.computeIfAbsent(cameraId, id -> String.format("TUTKUID%011d|admin", made.incrementAndGet()));
    }

    /** The forms of the requests received, in order. */
    public List<Map<String, String>> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void info(HttpExchange exchange) throws IOException {
        Map<String, String> form = new TreeMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        requests.add(form);
        String cameraId = form.get("thirdDeviceId"), timestamp = form.get("timestamp"), secret = signedWith(form);
        String answer;
        if (secret == null) {
            answer = "{\"code\":401,\"msg\":\"unknown app or bad sign\"}";
        } else if (cameraId == null || cameraId.length() < 6 || timestamp == null) {
            answer = "{\"code\":400,\"msg\":\"thirdDeviceId and timestamp required\"}";
        } else {
            String data = encrypt(camera(cameraId), cameraId.substring(cameraId.length() - 6) + timestamp,
                    secret.replace("-", "").substring(0, 16));
            answer = "{\"code\":0,\"msg\":\"ok\",\"data\":\"" + data + "\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The secret of the partner whose sign the form carries (its app's, or any partner's when it names no app); else null. */
    private String signedWith(Map<String, String> form) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getKey().equals("sign") || e.getValue().isEmpty()) continue;
            query.append(query.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        List<String> secrets = new ArrayList<>(form.containsKey("appId")
                ? partners.containsKey(form.get("appId")) ? List.of(partners.get(form.get("appId"))) : List.of() : partners.values());
        for (String secret : secrets) if (md5(query + secret).equalsIgnoreCase(form.get("sign"))) return secret;
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encrypt(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
