// Stands in for OkSocket 1.x com.xuhao.android.libsocket.sdk.connection.IConnectionManager (not served): one TCP connection.
package com.xuhao.android.libsocket.sdk.connection;

import com.xuhao.android.libsocket.sdk.OkSocketOptions;
import com.xuhao.android.libsocket.sdk.SocketActionAdapter;
import com.xuhao.android.libsocket.sdk.bean.ISendable;

public interface IConnectionManager {
    /** Options used from the next connect() on. */
    IConnectionManager option(OkSocketOptions options);

    void registerReceiver(SocketActionAdapter receiver);

    void unRegisterReceiver(SocketActionAdapter receiver);

    /** Connects in the background; the receivers hear success or failure. */
    void connect();

    boolean isConnect();

    /** Writes in the background while connected; ignored otherwise. */
    IConnectionManager send(ISendable sendable);

    /** Closes the connection; the receivers hear a disconnection without an exception. */
    void disconnect();
}
