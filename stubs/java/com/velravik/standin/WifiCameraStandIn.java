// Stand-in for the Velravik Wi-Fi cameras (device type 45) on the home network: there are no cameras here. A new camera
// in setup mode (the start command's step `device new deviceType=45`) takes the Wi-Fi that the app's camera search
// screen broadcasts ({"ssid","password","uid"} on UDP 48899, handed over by device.stub.DeviceStandIn). It is the first
// camera of velravik.cameras that nobody added (e.g. cam-1), else a new one with an id of its own. It then joins
// the Wi-Fi: it comes online on the camera cloud (CameraCloudStandIn.current()), answers the device SDK's local
// search (Command.LOCAL_SEARCH_PORT on watermeter.deviceHost, loopback only) with its device id, and registers with
// the backend stand-in for the user named by "uid", which pushes the join as the real server does.
package com.velravik.standin;

import backend.stub.BackendStub;

import com.google.gson.JsonObject;
import com.velravik.sdk.device.Command;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class WifiCameraStandIn {
    /** How long a camera takes to join the Wi-Fi and reach its clouds after it got the Wi-Fi, milliseconds. */
    private static final long JOIN_MILLIS = 500;

    private static final List<String> onNetwork = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();
    private static DatagramSocket searchListener;

    private WifiCameraStandIn() {
    }

    /** The camera in setup mode got the Wi-Fi of the request; answers as it does, then joins in the background. */
    public static JsonObject wifiGiven(BackendStub backend, JsonObject request) {
        CameraCloudStandIn cloud = CameraCloudStandIn.current();
        String made = cloud == null ? null : cloud.notAdded("IPC");
        String deviceId = made != null ? made : String.format(Locale.ROOT, "cam-%08x", random.nextInt());
        long userId = parseLong(request.has("uid") ? request.get("uid").getAsString() : "");
        String ssid = request.has("ssid") ? request.get("ssid").getAsString() : "";
        Thread join = new Thread(() -> {
            try {
                Thread.sleep(JOIN_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            joined(backend, userId, deviceId, ssid);
        }, "wifi-camera-stand-in");
        join.setDaemon(true);
        join.start();
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", "200");
        answer.addProperty("deviceType", 45);
        answer.addProperty("sid", deviceId);
        return answer;
    }

    private static void joined(BackendStub backend, long userId, String deviceId, String ssid) {
        CameraCloudStandIn cloud = CameraCloudStandIn.current();
        if (cloud != null) {
            cloud.knowCamera(deviceId, "IPC");
        }
        synchronized (onNetwork) {
            onNetwork.add(deviceId);
        }
        answerSearches();
        System.out.println("[camera stand-in] camera " + deviceId + " joined '" + ssid + "'");
        backend.deviceJoinedFor(userId, 45, deviceId, deviceId);
    }

    /** From now on the cameras on the network answer the local search. */
    private static synchronized void answerSearches() {
        if (searchListener != null) {
            return;
        }
        try {
            InetAddress host = InetAddress.getByName(System.getProperty("watermeter.deviceHost", "127.0.0.1"));
            if (!host.isLoopbackAddress()) {
                throw new IllegalArgumentException("camera stand-in listens on loopback only, not " + host);
            }
            searchListener = new DatagramSocket(new InetSocketAddress(host, Command.LOCAL_SEARCH_PORT));
        } catch (IOException e) {
            System.out.println("[camera stand-in] search port " + Command.LOCAL_SEARCH_PORT + " not open: " + e);
            return;
        }
        DatagramSocket socket = searchListener;
        Thread listen = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                    socket.receive(in);
                    if (!new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8).contains("\"search\"")) {
                        continue;
                    }
                    List<String> cameras;
                    synchronized (onNetwork) {
                        cameras = new ArrayList<>(onNetwork);
                    }
                    for (String id : cameras) {
                        JsonObject answer = new JsonObject();
                        answer.addProperty("device_id", id);
                        answer.addProperty("ip", socket.getLocalAddress().getHostAddress());
                        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                    }
                } catch (IOException e) {
                    if (!socket.isClosed()) {
                        System.out.println("[camera stand-in] search: " + e);
                    }
                }
            }
        }, "wifi-camera-search");
        listen.setDaemon(true);
        listen.start();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
