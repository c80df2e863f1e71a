/*
 * Stand-in for the Qualerix hub SDK's cloud (the servers behind -Dqualerix.server) and its MQTT
 * broker (-Dqualerix.mqtt): a loopback HTTP server (JDK httpserver) and a loopback broker (the served
 * Moquette broker). It keeps the hub accounts in memory and answers from them:
 *   /thirdCompany/bind.do      the app's user (company_user_id) gets a hub account: user_id, an access
 *                              token, a refresh token (the same user gets the same account again);
 *   /api/registryByToken       the MQTT user name and password of a known access token, for the
 *                              channel to connect to the broker;
 *   /oauth/revoke.do           the access token (form token) is revoked: the next bind gets a new one;
 *   /rapi.do (protobuf)        com.qualerix.service.phone.getLinkedrokis: the account's hubs as
 *                              [{"rokiId","qualerixNick"}]; com.qualerix.service.phone.unbind: the hub
 *                              rokiId leaves the account (one it lacks is refused); a session it never
 *                              issued and any other api are refused;
 *   /hub/register              a hub online after its Wi-Fi setup (form user_id, hub_id, nick) joins
 *                              the hub account user_id; an unknown account is refused.
 *   /api/trigger-discovery     the account of the Authorization token asks its hubs to discover: OK;
 *   /das-tracing-collection/tracingUpload  the SDK's events (JSON "data" array) are taken: OK;
 *   anything else              404 {"status":{"code":"NOT_FOUND"}}; a request it can't read, 400.
 * A hub joins an account with addHub (its Wi-Fi setup done).
 *
 *   HubCloudStandIn cloud = HubCloudStandIn.start();
 *   System.setProperty("qualerix.server", cloud.serverUrl());  System.setProperty("qualerix.mqtt", cloud.mqttUrl());
 */
package com.qualerix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RapiReqPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RapiResPBWrap;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HubCloudStandIn {

    private static final String DEVICE_LIST_API = "com.qualerix.service.phone.getLinkedrokis";
    private static final String UNBIND_API = "com.qualerix.service.phone.unbind";
    private static final String OK = "{\"status\":{\"code\":\"OK\",\"msg\":\"done\"}}";

    /** A hub account: its id, tokens and hubs (id -> nick). */
    private static final class Account {
        final String userId;
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        final String refreshToken = UUID.randomUUID().toString().replace("-", "");
        final Map<String, String> hubs = new LinkedHashMap<>();

        Account(String userId) {
            this.userId = userId;
        }
    }

    private final HttpServer http;
    private final Server broker = new Server();
    private final int mqttPort;
    /** By the app's user id. */
    private final Map<String, Account> accounts = new LinkedHashMap<>();

    private HubCloudStandIn() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        http.start();
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            mqttPort = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(mqttPort));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");   // the broker would look up and post to its makers' host
        broker.startServer(config);
    }

    public static HubCloudStandIn start() {
        try {
            return new HubCloudStandIn();
        } catch (IOException e) {
            throw new IllegalStateException("hub cloud stand-in did not start", e);
        }
    }

    /** The value for -Dqualerix.server. */
    public String serverUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The value for -Dqualerix.mqtt. */
    public String mqttUrl() {
        return "tcp://127.0.0.1:" + mqttPort;
    }

    public void stop() {
        http.stop(0);
        broker.stopServer();
    }

    /** A hub joined the hub account of the app's user (its Wi-Fi setup done). */
    public synchronized void addHub(String appUserId, String hubId, String nick) {
        account(appUserId).hubs.put(hubId, nick);
    }

    /** The hub account's access token of the app's user, or null before the user was bound. */
    public synchronized String accessToken(String appUserId) {
        Account a = accounts.get(appUserId);
        return a == null ? null : a.accessToken;
    }

    private Account account(String appUserId) {
        Account a = accounts.get(appUserId);
        if (a == null) {
            a = new Account("hub-" + (accounts.size() + 1));
            accounts.put(appUserId, a);
        }
        return a;
    }

    private Account byToken(String token) {
        for (Account a : accounts.values()) if (a.accessToken.equals(token)) return a;
        return null;
    }

    /** An error answer: its HTTP status and body. */
    private static final class Refused extends IOException {
        final int status;

        Refused(int status, String body) {
            super(body);
            this.status = status;
        }
    }

    private synchronized byte[] answer(String path, String authorization, byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8);
        if (path.endsWith("/hub/register")) {
            Account a = null;
            for (Account known : accounts.values()) if (known.userId.equals(field(text, "user_id"))) a = known;
            if (a == null) return "{\"status\":{\"code\":\"NOT_FOUND\",\"msg\":\"no such account\"}}".getBytes(StandardCharsets.UTF_8);
            a.hubs.put(field(text, "hub_id"), field(text, "nick"));
            return OK.getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith("/api/trigger-discovery")) {
            if (authorization == null || byToken(authorization) == null) throw new Refused(401, "{\"status\":{\"code\":\"UNAUTHORIZED\"}}");
            return OK.getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith("/das-tracing-collection/tracingUpload")) {
            if (!JsonParser.parseString(text).getAsJsonObject().get("data").isJsonArray()) throw new Refused(400, "{}");
            return OK.getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith("/oauth/revoke.do")) {
            Account a = byToken(field(text, "token"));
            if (a == null) throw new Refused(400, "{\"error\":\"invalid_token\"}");
            a.accessToken = UUID.randomUUID().toString().replace("-", "");
            return "{}".getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith("/thirdCompany/bind.do")) {
            String appUserId = field(text, "company_user_id");
            JsonObject out = new JsonObject();
            if (appUserId == null || appUserId.isEmpty()) {
                out.addProperty("error", "invalid_request");
            } else {
                Account a = account(appUserId);
                out.addProperty("user_id", a.userId);
                out.addProperty("access_token", a.accessToken);
                out.addProperty("refresh_token", a.refreshToken);
                out.addProperty("expires_in", 7200);
            }
            return out.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith("/api/registryByToken")) {
            Account a = byToken(field(text, "token"));
            JsonObject out = new JsonObject();
            if (a != null) {
                out.addProperty("username", "mobile-" + a.userId);
                out.addProperty("token", a.accessToken);
            }
            return out.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith("/rapi.do")) {
            RapiReqPBWrap.RapiReqPB request = RapiReqPBWrap.RapiReqPB.parseFrom(body);
            Account a = byToken(request.getSessionId());
            RapiResPBWrap.RapiResPB.Builder out = RapiResPBWrap.RapiResPB.newBuilder();
            if (a == null) {
                out.setSuccess(false).setErrorCode(401).setErrorMsg("SESSION_INVALID");
            } else if (DEVICE_LIST_API.equals(request.getApiName())) {
                JsonArray hubs = new JsonArray();
                for (Map.Entry<String, String> hub : a.hubs.entrySet()) {
                    JsonObject h = new JsonObject();
                    h.addProperty("rokiId", hub.getKey());
                    h.addProperty("qualerixNick", hub.getValue());
                    hubs.add(h);
                }
                String result = hubs.toString();
                out.setSuccess(true).setResult(ParameterPBWrap.ParameterPB.newBuilder()
                        .setType(ParameterPBWrap.ParameterPB.ParaType.type_string).setStringParam(result));
            } else if (UNBIND_API.equals(request.getApiName()) && request.getParamCount() > 0
                    && a.hubs.remove(request.getParam(0).getStringParam()) != null) {
                out.setSuccess(true);
            } else {
                out.setSuccess(false).setErrorCode(404).setErrorMsg("NO_SUCH_HUB_OR_API " + request.getApiName());
            }
            return out.build().toByteArray();
        }
        throw new Refused(404, "{\"status\":{\"code\":\"NOT_FOUND\",\"msg\":\"no such api\"}}");
    }

    /** A field of a JSON or form body. */
    private static String field(String body, String name) throws IOException {
        Matcher json = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(body);
        if (json.find()) return json.group(1).trim();
        Matcher form = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(body);
        return form.find() ? URLDecoder.decode(form.group(1), "UTF-8") : null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            reply = answer(ex.getRequestURI().getPath(), ex.getRequestHeaders().getFirst("Authorization"),
                    ex.getRequestBody().readAllBytes());
        } catch (Refused refused) {
            status = refused.status;
            reply = refused.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            status = 400;
            reply = "{}".getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }
}
