// Stands in for OkSocket 1.x com.xuhao.android.libsocket.sdk.OkSocket (not served): opens a connection manager for an address.
package com.xuhao.android.libsocket.sdk;

import com.xuhao.android.libsocket.impl.ConnectionManagerImpl;
import com.xuhao.android.libsocket.sdk.connection.IConnectionManager;

public class OkSocket {

    /** A new, not yet connected manager for info; call option(...) and connect() on it. */
    public static IConnectionManager open(ConnectionInfo info) {
        return new ConnectionManagerImpl(info);
    }
}
