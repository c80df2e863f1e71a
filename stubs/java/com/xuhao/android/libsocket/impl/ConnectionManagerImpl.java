// Stands in for OkSocket 1.x's connection manager (com.xuhao.android.libsocket.impl, not served): a plain TCP client. It connects
// on a thread of its own, writes on a single writer thread in chunks of the options' write size, reads packets as header + body
// (the options' header protocol gives the body length), and tells the registered receivers on the main thread.
package com.xuhao.android.libsocket.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuhao.android.libsocket.sdk.ConnectionInfo;
import com.xuhao.android.libsocket.sdk.OkSocketOptions;
import com.xuhao.android.libsocket.sdk.SocketActionAdapter;
import com.xuhao.android.libsocket.sdk.bean.ISendable;
import com.xuhao.android.libsocket.sdk.bean.OriginalData;
import com.xuhao.android.libsocket.sdk.connection.IConnectionManager;
import com.xuhao.android.libsocket.sdk.protocol.IHeaderProtocol;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the current connection in the volatile socket field and uses it as the connection's
 * identity: the read loop runs while socket still equals the one it started with, and close() acts
 * only when handed that same socket, so a late error from a replaced or closed socket is not
 * reported. connect() is ignored while a connect is pending or open, and send() is dropped unless
 * connected. The reconnection manager hears a failed connect and an error that closed the current
 * socket, never disconnect(). Each event goes to the receivers registered when it was raised, with
 * the application Context found by reflection, or null.
 */
public class ConnectionManagerImpl implements IConnectionManager {
    private static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    private static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    private static final String ACTION_DISCONNECTION = "action_disconnection";
    private static final String ACTION_READ_COMPLETE = "action_read_complete";
    private static final String ACTION_WRITE_COMPLETE = "action_write_complete";

    private final ConnectionInfo info;
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OkSocketOptions options = new OkSocketOptions.Builder().build();
    private volatile Socket socket;
    private volatile boolean connecting;
    private ExecutorService writer;

    public ConnectionManagerImpl(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    @Override
    public void registerReceiver(SocketActionAdapter receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    @Override
    public void unRegisterReceiver(SocketActionAdapter receiver) {
        receivers.remove(receiver);
    }

    @Override
    public boolean isConnect() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    @Override
    public synchronized void connect() {
        if (connecting || isConnect()) {
            return;
        }
        connecting = true;
        final OkSocketOptions opts = options;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(info.getIp(), info.getPort()), opts.getConnectTimeoutSecond() * 1000);
                } catch (final Exception e) {
                    connecting = false;
                    closeQuietly(s);
                    notifyReceivers(new Event() {
                        @Override
                        public void deliver(SocketActionAdapter r, Context context) {
                            r.onSocketConnectionFailed(context, info, ACTION_CONNECTION_FAILED, e);
                        }
                    });
                    opts.getReconnectionManager().onConnectionLost(ConnectionManagerImpl.this, e);
                    return;
                }
                synchronized (ConnectionManagerImpl.this) {
                    writer = Executors.newSingleThreadExecutor();
                    socket = s;
                    connecting = false;
                }
                notifyReceivers(new Event() {
                    @Override
                    public void deliver(SocketActionAdapter r, Context context) {
                        r.onSocketConnectionSuccess(context, info, ACTION_CONNECTION_SUCCESS);
                    }
                });
                readLoop(s, opts);
            }
        }, "OkSocket-" + info.getIp() + ":" + info.getPort()).start();
    }

    @Override
    public synchronized IConnectionManager send(final ISendable sendable) {
        final Socket s = socket;
        if (sendable == null || !isConnect() || writer == null) {
            return this;
        }
        final int chunk = options.getWritePackageBytes();
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = sendable.parse();
                    OutputStream out = s.getOutputStream();
                    for (int offset = 0; offset < bytes.length; offset += chunk) {
                        out.write(bytes, offset, Math.min(chunk, bytes.length - offset));
                    }
                    out.flush();
                    notifyReceivers(new Event() {
                        @Override
                        public void deliver(SocketActionAdapter r, Context context) {
                            r.onSocketWriteResponse(context, info, ACTION_WRITE_COMPLETE, sendable);
                        }
                    });
                } catch (IOException e) {
                    lost(s, e);
                }
            }
        });
        return this;
    }

    @Override
    public void disconnect() {
        close(socket, null);
    }

    private void readLoop(Socket s, OkSocketOptions opts) {
        IHeaderProtocol protocol = opts.getHeaderProtocol();
        try {
            InputStream in = s.getInputStream();
            while (socket == s) {
                final byte[] head = readFully(in, protocol.getHeaderLength());
                int bodyLength = protocol.getBodyLength(head, opts.getReadByteOrder());
                if (bodyLength < 0 || bodyLength > opts.getMaxReadDataMB() * 1024 * 1024) {
                    throw new IOException("bad body length " + bodyLength);
                }
                final byte[] body = readFully(in, bodyLength);
                final OriginalData data = new OriginalData();
                data.setHeadBytes(head);
                data.setBodyBytes(body);
                notifyReceivers(new Event() {
                    @Override
                    public void deliver(SocketActionAdapter r, Context context) {
                        r.onSocketReadResponse(context, info, ACTION_READ_COMPLETE, data);
                    }
                });
            }
        } catch (IOException e) {
            lost(s, e);
        }
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] buffer = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(buffer, read, length - read);
            if (n < 0) {
                throw new EOFException("connection closed by the server");
            }
            read += n;
        }
        return buffer;
    }

    /** An error ended the connection s (unless it was already replaced or closed). */
    private void lost(Socket s, Exception e) {
        if (close(s, e)) {
            options.getReconnectionManager().onConnectionLost(this, e);
        }
    }

    /** Closes s if it is the current connection and tells the receivers; false if it was not current. */
    private boolean close(Socket s, final Exception e) {
        synchronized (this) {
            if (s == null || socket != s) {
                return false;
            }
            socket = null;
            if (writer != null) {
                writer.shutdown();
                writer = null;
            }
        }
        closeQuietly(s);
        notifyReceivers(new Event() {
            @Override
            public void deliver(SocketActionAdapter r, Context context) {
                r.onSocketDisconnection(context, info, ACTION_DISCONNECTION, e);
            }
        });
        return true;
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private interface Event {
        void deliver(SocketActionAdapter receiver, Context context);
    }

    /** Delivers on the main thread to the receivers registered now. */
    private void notifyReceivers(final Event event) {
        final List<SocketActionAdapter> snapshot = new ArrayList<>(receivers);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = applicationContext();
                for (SocketActionAdapter r : snapshot) {
                    event.deliver(r, context);
                }
            }
        });
    }

    /** The running application: OkSocket.open takes no Context, while the callbacks hand one over. */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
