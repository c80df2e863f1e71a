// Stands in for OkSocket 1.x com.xuhao.android.libsocket.sdk.bean.ISendable (not served): something written to the socket.
package com.xuhao.android.libsocket.sdk.bean;

public interface ISendable {
    /** The bytes to write, header included. */
    byte[] parse();
}
