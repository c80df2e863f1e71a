// Stand-in for the Brinovio licence / permission server (AccessCenter, https://license.acme.example:7080):
// a plain HTTP server on this machine's loopback that refuses every request. It answers each one with
// {"status":1,"message":"licence refused"} and keeps the request lines and Cookie headers it saw.
// Point the SDK at it with System property brinovio.licence.baseUrl = getBaseUrl().
package com.brinovio.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LicenceServerStandIn {

    public static final String REFUSAL = "{\"status\":1,\"message\":\"licence refused\"}";

    private final ServerSocket serverSocket;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> cookies = new CopyOnWriteArrayList<>();

    public LicenceServerStandIn() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "LicenceServerStandIn");
        thread.setDaemon(true);
        thread.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Request lines seen, e.g. "GET /AccessCenter/sdk/queryPermission HTTP/1.1". */
    public List<String> getRequests() {
        return requests;
    }

    public List<String> getCookies() {
        return cookies;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String requestLine = in.readLine();
                if (requestLine == null) {
                    continue;
                }
                requests.add(requestLine);
                int contentLength = 0;
                String line;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("cookie:")) {
                        cookies.add(line.substring(7).trim());
                    } else if (lower.startsWith("content-length:")) {
                        contentLength = Integer.parseInt(line.substring(15).trim());
                    }
                }
                for (int i = 0; i < contentLength; i++) {
                    if (in.read() < 0) {
                        break;
                    }
                }
                byte[] body = REFUSAL.getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (IOException | RuntimeException e) {
                // a broken request is dropped; the server keeps refusing the next ones
            }
        }
    }
}
