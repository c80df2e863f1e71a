// Stands in for OkSocket 1.x com.xuhao.android.libsocket.sdk.connection.NoneReconnect (not served): never reconnects.
package com.xuhao.android.libsocket.sdk.connection;

public class NoneReconnect extends AbsReconnectionManager {
    @Override
    public void onConnectionLost(IConnectionManager manager, Exception e) {
    }
}
