// Stands in for OkSocket 1.x com.xuhao.android.libsocket.sdk.connection.AbsReconnectionManager (not served): decides whether a
// failed or dropped connection is opened again.
package com.xuhao.android.libsocket.sdk.connection;

public abstract class AbsReconnectionManager {
    /** Called after a connection failed or dropped by an error (not after disconnect()); may call manager.connect(). */
    public abstract void onConnectionLost(IConnectionManager manager, Exception e);
}
