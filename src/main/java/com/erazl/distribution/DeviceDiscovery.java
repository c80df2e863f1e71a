/*
 * Looks for a device on the local network. run opens a UDP socket, starts a Pinger thread that
 * broadcasts DeviceQueryPacket datagrams to port 9001 about once a second, and loops receiving
 * replies on that same socket. A reply that parses into a Packet of type 0xb1 has its JSON content
 * passed to handleResponse, which reports a found device or an error to the Listener and stops
 * discovery. If the Pinger uses up maxTries it stops discovery and reports a timeout; both paths
 * report under lock after checking the running flags, so at most one outcome is delivered.
 */
package com.erazl.distribution;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDiscovery extends Thread
{
    private int devType;
    /**
     * Static, so each constructor call replaces the limit used by the Pinger of every instance.
     */
    private static int maxTries = 50;

    private String broadcastAddress;

    protected volatile boolean running = true;

    private DatagramSocket socket;

    private Pinger pinger;

    /**
     * Guards the report-then-stop step shared by handleResponse and Pinger.run.
     */
    private Object lock = new Object();

    private Listener listener;

    public DeviceDiscovery(Context context, int _devType, int _maxTries)
    {
        maxTries = _maxTries;
        configure(context, _devType);
    }

    public static String getLocalIpAddress(Context context)
    {
        WifiManager wifiMgr = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        String ipAddress = formatIP(ip);
        return ipAddress;
    }

    /**
     * Reads the int low byte first: 0x0100A8C0 becomes 192.168.0.1.
     */
    private static String formatIP(int ip)
    {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff)
                + "." + ((ip >> 24) & 0xff);
    }

    @Override
    public void run()
    {
        try
        {
            // If the socket cannot be opened the listener gets code -1 and the Pinger is never
            // started.
            socket = new DatagramSocket();
        }
        catch (SocketException e)
        {
            if (listener != null)
            {
                listener.onError(-1, "");
            }
            return;
        }

        pinger = new Pinger();
        pinger.start();

        DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);

        // The loop ends only once running is false; stopDiscovery closes the socket, a blocked
        // receive then throws, and the swallowed IOException lets the loop see the cleared flag.
        while (running)
        {
            try
            {
                socket.receive(packet);
                byte[] b = packet.getData();
                // Only the getLength bytes just received are copied, so leftover bytes from a
                // longer earlier reply are not parsed.
                int len = packet.getLength();
                byte[] data = new byte[len];
                System.arraycopy(b, 0, data, 0, len);
                Packet pak = Packet.parse(data);
                if (pak != Packet.INVALID
                        && pak.type == (byte) (0xb1)
                   )
                {
                    handleResponse(pak.getContent());
                }
            }
            catch (IOException e) { }
        }
    }

    private void configure(Context context, int _devType)
    {
        devType = _devType;

        String address = getLocalIpAddress(context);

        broadcastAddress = System.getProperty("watermeter.deviceHost", address.substring(0, address.lastIndexOf('.')) + ".255");
    }

    private void handleResponse(String json)
    {
        JSONObject root;
        try
        {
            root = new JSONObject(json);
        }
        catch (JSONException e) { return; }

        synchronized (lock)
        {
            // Checked under lock so a reply arriving after a timeout or an earlier result is
            // dropped.
            if (!running) return;

            boolean flag = false;
            try
            {
                int code = root.getInt("");
                // This code returns without stopping, so discovery keeps waiting for another
                // reply.
                if (code == 0x6e) { return; }

                if (code == 0) {
                    String chipId = root.getString("chip_id");
                    String productId = root.getString("product_code");

                    if (listener != null)
                        listener.onDeviceFound(chipId, productId);
                } else {
                    String msg = root.optString("msg");

                    if (listener != null)
                        listener.onError(code, msg);
                }
                // Reached only when every field was read; a JSONException leaves flag false and
                // discovery running.
                flag = true;
            }
            catch (JSONException e)
            {
            }

            if (flag) stopDiscovery();
        }
    }

    /**
     * Clears running before closing the socket so the receive loop exits rather than retrying, and
     * cancels the Pinger so no timeout follows.
     */
    public synchronized void stopDiscovery()
    {
        running = false;
        interrupt();
        if (pinger != null) pinger.cancel();
        if (socket != null) {
            if (!socket.isClosed())
                socket.close();
            if (!socket.isConnected())
                socket.disconnect();
        }
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public interface Listener
    {
        void onError(int code, String msg);

        void onTimeout();

        void onDeviceFound(String chipId, String productId);
    }

    class Pinger extends Thread
    {
        private volatile boolean running = true;
        private int attempts = 0;

        private Pinger()
        {
        }

        private void cancel()
        {
            running = false;
            interrupt();
        }

        @Override
        public void run()
        {
            try
            {
                TimeUnit.SECONDS.sleep(1);
            }
            catch (InterruptedException e) { return; }

            // attempts++ counts each query; with maxTries 50 at most 50 queries go out, about a
            // second apart after the initial 1 s wait.
            while (running && attempts++ < maxTries)
            {
                try
                {
                    Packet answer = new DeviceQueryPacket(devType);
                    byte[] data = answer.toBytes();
                    DatagramPacket packet = new DatagramPacket(data, data.length,
                            InetAddress.getByName(broadcastAddress), 9001);
                    socket.send(packet);
                    TimeUnit.MILLISECONDS.sleep(1000);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            // A timeout is reported only if this Pinger was not cancelled, discovery is still
            // running and every attempt was used, so a result from handleResponse wins over a late
            // timeout.
            if (running)
            {
                synchronized (lock)
                {
                    if (running && DeviceDiscovery.this.running && attempts >= maxTries)
                    {
                        stopDiscovery();
                        if (listener != null)
                        {
                            listener.onTimeout();
                        }
                    }
                }
            }
        }
    }
}
