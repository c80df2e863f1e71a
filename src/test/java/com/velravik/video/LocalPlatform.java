package com.velravik.video;

import com.sun.net.httpserver.HttpServer;
import com.velravik.sdk.http.retrofit.RetrofitFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The camera platform for tests, on loopback: every SDK call is pointed at it through the
 * velravik.host property. It answers each request by its cmd with the JSON set for that cmd, or
 * {"code":0}, and keeps the bodies it was sent.
 */
public class LocalPlatform {
    private static final Pattern CMD = Pattern.compile("\"cmd\":\"(\\w+)\"");

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<String> bodies = new CopyOnWriteArrayList<>();

    public LocalPlatform() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            bodies.add(body);
            Matcher cmd = CMD.matcher(body);
            String answer = cmd.find() && answers.containsKey(cmd.group(1)) ? answers.get(cmd.group(1)) : "{\"code\":0}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(RetrofitFactory.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void answer(String cmd, String json) {
        answers.put(cmd, json);
    }

    public void stop() {
        System.clearProperty(RetrofitFactory.HOST_PROPERTY);
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }
}
