// Stands in for OkSocket 1.x com.xuhao.android.libsocket.sdk.SocketActionAdapter (not served): the connection's callbacks, each
// empty here, all called on the main thread.
package com.xuhao.android.libsocket.sdk;

import android.content.Context;

import com.xuhao.android.libsocket.sdk.bean.IPulseSendable;
import com.xuhao.android.libsocket.sdk.bean.ISendable;
import com.xuhao.android.libsocket.sdk.bean.OriginalData;

public abstract class SocketActionAdapter {

    public void onSocketConnectionSuccess(Context context, ConnectionInfo info, String action) {
    }

    public void onSocketConnectionFailed(Context context, ConnectionInfo info, String action, Exception e) {
    }

    /** e is null when the disconnection was asked for. */
    public void onSocketDisconnection(Context context, ConnectionInfo info, String action, Exception e) {
    }

    /** One whole packet: header and body. */
    public void onSocketReadResponse(Context context, ConnectionInfo info, String action, OriginalData data) {
    }

    /** After data was written. */
    public void onSocketWriteResponse(Context context, ConnectionInfo info, String action, ISendable data) {
    }

    /** After a heartbeat was written. */
    public void onPulseSend(Context context, ConnectionInfo info, IPulseSendable data) {
    }
}
