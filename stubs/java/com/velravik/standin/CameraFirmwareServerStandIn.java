// Stand-in for the camera maker's firmware server (camera.upgrade.url, POST /jz_web/deviceopt, as
// MCameraDeviceMoreActivity.checkServerVersion asks it): a plain HTTP server on this machine's loopback. To the form
// act=firmwaredownload&verinfo=MODEL_VVERSION it answers the newest firmware of that model, which the data file
// camera-firmware.json beside this class names: statuscode 1, verinfo, the image's downloadurl (GET /firmware/FILE on
// this server), its md5str and filesize; a model it has no firmware for, or another act, gets statuscode 0 and a desc.
// An image holds its verinfo, which a camera that runs it reports.
// Point the app at it with System property camera.upgrade.url = url().
package com.velravik.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CameraFirmwareServerStandIn {
    private final HttpServer server;
    /** The newest firmware of each model (camera-firmware.json). */
    private final Map<String, JsonObject> newest = new LinkedHashMap<>();

    public CameraFirmwareServerStandIn() throws IOException {
        try (InputStream in = CameraFirmwareServerStandIn.class.getResourceAsStream("camera-firmware.json")) {
            for (JsonElement firmware : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("newest")) {
                newest.put(firmware.getAsJsonObject().get("model").getAsString(), firmware.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/jz_web/deviceopt", this::deviceopt);
        server.createContext("/firmware/", this::image);
        server.start();
    }

    /** The address the app asks (camera.upgrade.url). */
    public String url() {
        return host() + "/jz_web/deviceopt";
    }

    public void stop() {
        server.stop(0);
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A firmware image: its verinfo. */
    private static byte[] image(JsonObject firmware) {
        return firmware.get("verinfo").getAsString().getBytes(StandardCharsets.UTF_8);
    }

    private void deviceopt(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String act = form.getOrDefault("act", ""), verinfo = form.getOrDefault("verinfo", "");
        JsonObject firmware = newest.get(verinfo.contains("_V") ? verinfo.substring(0, verinfo.lastIndexOf("_V")) : verinfo);
        JsonObject answer = new JsonObject();
        answer.addProperty("act", act);
        if (!act.equals("firmwaredownload")) {
            answer.addProperty("statuscode", 0);
            answer.addProperty("desc", "unknown act");
        } else if (firmware == null) {
            answer.addProperty("statuscode", 0);
            answer.addProperty("desc", "no firmware for " + verinfo);
        } else {
            byte[] image = image(firmware);
            answer.addProperty("statuscode", 1);
            answer.addProperty("desc", "ok");
            answer.addProperty("verinfo", firmware.get("verinfo").getAsString());
            answer.addProperty("downloadurl", host() + "/firmware/" + firmware.get("file").getAsString());
            answer.addProperty("md5str", md5(image));
            answer.addProperty("filesize", image.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET /firmware/FILE: the image of that file, or 404. */
    private void image(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/firmware/".length());
        for (JsonObject firmware : newest.values()) {
            if (firmware.get("file").getAsString().equals(file)) {
                send(exchange, 200, image(firmware));
                return;
            }
        }
        send(exchange, 404, new byte[0]);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The MD5 of bytes, lower-case hex. */
    public static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
