/*
 * Callbacks through which the socket layer hands received bytes and connection-state changes to
 * its user.
 */
package com.seldato.znwlsocketsdk;

import io.netty.buffer.ByteBuf;

/**
 * 功能：连接状态通知
 */
public interface ConnectionListener {
    public void onMessageReceived(ByteBuf msg);

    void onConnectionStateChanged(int state);

    public static final byte STATE_CONNECTED = 1;
    public static final byte STATE_DISCONNECTED = 0;
    /**
     * Has the value 0, like STATE_DISCONNECTED, so a receiver sees the same number for both.
     */
    public static final byte STATE_FAILED = 0;
}
