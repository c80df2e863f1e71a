// Stand-in for the door viewer's cloud (cn.quarovia.nativelibs CloudApi; DoorViewerConfig.serverAddress, port 8080, GET
// /device/config?hardwareId=&product=&version=): a plain HTTP server on a loopback address of its own (127.0.83.N, the
// first whose port 8080 is free, since the app's port is fixed). It serves the products added to it and gives each
// hardware id asked for a P2P DID on its first ask, which it keeps, with this machine's loopback as the P2P init string.
// Point the app at it with DoorViewerConfig.serverAddress = host() or -Ddoorviewer.serverAddress=host().
package cn.quarovia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DoorViewerCloudStandIn {
    public static final int PORT = 8080;
    private final HttpServer server;
    private final Set<String> products = ConcurrentHashMap.newKeySet();
    private final Map<String, String> dids = new ConcurrentHashMap<>();

    public DoorViewerCloudStandIn() throws IOException {
        HttpServer bound = null;
        for (int n = 7; bound == null; n++) {
            try {
                bound = HttpServer.create(new InetSocketAddress("127.0.83." + n, PORT), 0);
            } catch (BindException taken) {
                if (n == 254) throw taken;
            }
        }
        server = bound;
        server.createContext("/device/config", this::config);
        server.start();
    }

    /** The loopback address the cloud listens on (port 8080). */
    public String host() {
        return server.getAddress().getAddress().getHostAddress();
    }

    /** A product (app type) the cloud serves. */
    public void addProduct(String productName) {
        products.add(productName);
    }

    /** The P2P DID the cloud holds for a hardware id, given on its first ask. */
    public String did(String hardwareId) {
        return dids.computeIfAbsent(hardwareId, id -> String.format("DV-%06d", dids.size() + 1));
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) query.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String hardwareId = query.get("hardwareId");
        int status = hardwareId == null || hardwareId.isEmpty() ? 400 : !products.contains(query.get("product")) ? 404 : 200;
        byte[] body = (status == 200 ? "{\"deviceInitString\":\"127.0.0.1#32100\",\"deviceDID\":\"" + did(hardwareId) + "\"}"
                : "{\"error\":\"" + (status == 400 ? "hardwareId required" : "unknown product") + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
