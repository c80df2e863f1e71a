/*
 * Sends text as UDP datagrams and listens for one reply, all through a single static
 * DatagramSocket that every caller shares. The socket is opened on first use and can be bound to
 * an Android Network. Each send runs on its own new thread, so it returns at once and failures are
 * only printed. The target host comes from the "watermeter.deviceHost" system property when it is
 * set, otherwise from a per-method default, and the port is 48899 unless the caller gives one.
 * stop() ends the receive loop and drops the socket, so the next call opens a new one.
 */
package com.melteren.watermeter.http;

import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import com.melteren.watermeter.util.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Singleton whose socket is static, so every caller shares one socket, and
 * each send runs on a new thread.
 */
public class UdpSender {
    /**
     * Created lazily by openSocket and reset to null by stop(), so a network binding made by
     * bindNetwork lasts only until the next stop().
     */
    private static DatagramSocket socket;
    private static UdpSender instance;

    private UdpSender() {
    }

    /**
     * Creates the single instance under the class lock; the inner null check keeps two threads
     * that passed the outer check from both constructing one.
     */
    public static UdpSender getInstance() {
        if (instance == null) {
            synchronized (UdpSender.class) {
                if (instance == null) {
                    instance = new UdpSender();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the sole instance, so racing sender threads create at most one socket; if
     * creation fails, the socket stays null and the error is only printed.
     */
    private synchronized void openSocket() {
        try {
            if (socket == null) {
                socket = new DatagramSocket();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBroadcast(final String data) {
        //UDP广播数据包
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket == null) {
                        openSocket();
                    }
                    InetAddress targetAddress = InetAddress.getByName(System.getProperty("watermeter.deviceHost", "255.255.255.255"));
                    LogUtils.logDebug("udp send datas=====" + data);
                    byte[] arrayOfByte = data.getBytes();

                    DatagramPacket packet = new DatagramPacket(arrayOfByte, arrayOfByte.length, targetAddress, 48899);
                    packet.setData(arrayOfByte);

                    socket.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void sendToGateway(final String data, Network network, final String ssidPrefix) {
        LogUtils.logDebug("sendDatasToMultifunGatway");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket == null) {
                        openSocket();
                    }
                    InetAddress targetAddress;
                    if ("_miap".equals(ssidPrefix)) {
                        targetAddress = InetAddress.getByName(System.getProperty("watermeter.deviceHost", "192.168.1.1"));
                    } else if ("newland".equals(ssidPrefix)) {
                        targetAddress = InetAddress.getByName(System.getProperty("watermeter.deviceHost", "255.255.255.255"));
                    } else if ("meeerun".equals(ssidPrefix)) {
                        targetAddress = InetAddress.getByName(System.getProperty("watermeter.deviceHost", "192.168.4.1"));
                    } else {
                        targetAddress = InetAddress.getByName(System.getProperty("watermeter.deviceHost", "255.255.255.255"));
                    }
                    LogUtils.logDebug("sendDatasToMultifunGatway udp send datas=====" + data + ",SSIDPre=====" + ssidPrefix);
                    byte[] arrayOfByte = data.getBytes();
                    DatagramPacket packet = new DatagramPacket(arrayOfByte, arrayOfByte.length, targetAddress, 48899);
                    packet.setData(arrayOfByte);
                    socket.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void sendToDevice(final String message, final String ip, final int port) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket == null) {
                        openSocket();
                    }
                    // Resolved on the worker thread, so ip may be a literal address or a host name
                    // that needs a lookup.
                    InetAddress targetAddress = InetAddress.getByName(ip);
                    LogUtils.logDebug("sendDatasToDevice udp send datas=====" + message);
                    byte[] arrayOfByte = message.getBytes();
                    DatagramPacket packet = new DatagramPacket(arrayOfByte, arrayOfByte.length, targetAddress, port);
                    packet.setData(arrayOfByte);
                    socket.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A null network does nothing, and below API 22 the socket is opened but left unbound. Call
     * this again after any stop(), because stop() discards the bound socket.
     */
    public void bindNetwork(Network network) {
        if (network != null) {
            if (socket == null) {
                openSocket();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    network.bindSocket(socket);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared by the receive loop and stop(). Each startListening call resets it to false before
     * starting the receive loop.
     */
    boolean stopped = false;//为true时结束接收循环
    /**
     * Clears the flag, then one thread receives into a reused 1024-byte buffer until it gets a
     * non-empty datagram. The listener is called on that background thread, not the main thread.
     */
    public void startListening(final OnReceiveListener receiveListener) {
        stopped = false;
        new Thread() {
            @Override
            public void run() {
                if (socket == null) {
                    openSocket();
                }
                byte[] buffer = new byte[1024];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                while (!stopped) {
                    try {
                        socket.receive(packet);
                        // getData returns the whole buffer, not just the received bytes, so the
                        // text is cut at the first zero byte rather than at the packet length.
                        byte[] data = packet.getData();
                        LogUtils.logDebug("收到独立网关发来的内容为：" + new String(data));
                        int length = findDataLength(data);
                        byte[] data_ = new byte[length];
                        for (int i = 0; i < length; i++) {
                            data_[i] = data[i];
                        }
                        String result = new String(data_);
                        LogUtils.logDebug("收到独立网关发来的内容去掉空数据后为：" + result);
                        if (!TextUtils.isEmpty(result)) {
                            if (receiveListener != null) {
                                receiveListener.onReceive(result);
                            }
                            // Ends the loop after the first non-empty reply, so each
                            // startListening call delivers at most one message.
                            stopped = true;
                        }
                    } catch (IOException e) {
                        // If stop() closes the socket during a blocking receive, the resulting
                        // SocketException lands here and the loop then sees stopped set and exits.
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Counts the bytes before the first zero, or returns data.length if there is none. For
     * example, {0x41, 0x42, 0, ...} gives 2 and an empty array gives 0.
     */
    public static int findDataLength(byte[] data) {
        int i = 0;
        while (i < data.length && data[i] != 0) {
            i++;
        }
        return i;
    }



    public interface OnReceiveListener {
        void onReceive(String data);
    }

    /**
     * 断开UDP socket连接
     */
    public void stop() {
        // The flag is set before closing, so the receive that fails on the closed socket falls out
        // of the loop. Nulling the socket lets the next send open a fresh one.
        stopped = true;
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
