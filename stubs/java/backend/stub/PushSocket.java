/*
 * Stand-in for the push socket of the app's main server: the TCP server NettyService connects to
 * (UrlConfig.host:8812; -Dwatermeter.pushHost and -Dwatermeter.pushPort point the app at this one on
 * loopback). Frames are JSON between #88# and #99#, as NettyService cuts them. The app's heartbeat
 * {"cmd":"heartbeat","service":"push","jPushId":...,"userId":...} names the user a socket serves; a
 * push is {"msgContent":COMMAND,"data":JSON text}, which NettyService hands to MyReceiver as a JPush
 * custom message. A push for a user without a socket waits for the user's next heartbeat, as a push
 * service keeps a message for a phone that is off; one meant for a live session only is dropped.
 * BackendStub starts it and pushes where the real server does.
 */
package backend.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PushSocket {
    private static final String START = "#88#";
    private static final String END = "#99#";

    private final ServerSocket server;
    private final Map<Socket, String> users = new LinkedHashMap<>();       // socket -> user of its last heartbeat
    private final Map<String, List<String>> waiting = new HashMap<>();     // user -> frames kept for the user
    /** Writes one frame at a time with a pause, as NettyService takes one frame per read. */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> daemon(r, "push-socket-send"));

    PushSocket(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept, "push-socket").start();
    }

    public int port() {
        return server.getLocalPort();
    }

    synchronized void stop() {
        try {
            server.close();
            for (Socket s : users.keySet()) s.close();
        } catch (IOException e) {
            // closing anyway
        }
        sender.shutdownNow();
    }

    /** Pushes the command with its data to the user's sockets; with none, keeps it for the user when keep is set.
     *  Answers whether a socket took it. */
    synchronized boolean push(String userId, String command, JsonObject data, boolean keep) {
        JsonObject frame = new JsonObject();
        frame.addProperty("msgContent", command);
        frame.addProperty("data", data.toString());
        String text = START + frame + END;
        System.out.println("[push socket stand-in] to user " + userId + ": " + command + " " + data);
        boolean sent = false;
        for (Map.Entry<Socket, String> e : users.entrySet())
            if (e.getValue().equals(userId)) {
                write(e.getKey(), text);
                sent = true;
            }
        if (!sent && keep) waiting.computeIfAbsent(userId, k -> new ArrayList<>()).add(text);
        return sent;
    }

    /** Whether a socket serves the user now. */
    synchronized boolean online(String userId) {
        return users.containsValue(userId);
    }

    /** The user signed out: the user's sockets serve no one until their next heartbeat. */
    synchronized void signedOut(String userId) {
        users.replaceAll((s, u) -> u.equals(userId) ? "" : u);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                synchronized (this) {
                    users.put(s, "");
                }
                daemon(() -> read(s), "push-socket-client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket s) {
        try (InputStream in = s.getInputStream()) {
            StringBuilder buf = new StringBuilder();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.append(new String(chunk, 0, n, StandardCharsets.UTF_8));
                for (int a, b; (a = buf.indexOf(START)) >= 0 && (b = buf.indexOf(END, a)) > 0; buf.delete(0, b + END.length()))
                    heartbeat(s, buf.substring(a + START.length(), b));
            }
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
        synchronized (this) {
            users.remove(s);
        }
    }

    private synchronized void heartbeat(Socket s, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        if (!frame.has("userId") || frame.get("userId").isJsonNull()) return;
        String user = frame.get("userId").getAsString();
        users.put(s, user);
        List<String> kept = waiting.remove(user);
        if (kept != null) for (String f : kept) write(s, f);
    }

    private void write(Socket s, String text) {
        sender.execute(() -> {
            try {
                s.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
                s.getOutputStream().flush();
                Thread.sleep(300);
            } catch (IOException | InterruptedException e) {
                // the client went away; its reader drops it
            }
        });
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
