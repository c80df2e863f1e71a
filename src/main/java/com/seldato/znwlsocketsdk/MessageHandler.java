package com.seldato.znwlsocketsdk;

import io.netty.channel.r_2;
import io.netty.channel.t1;

import o.a.b.j_2;

public class MessageHandler extends t1<j_2> {
    private ConnectionListener listener;

    public MessageHandler(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void c(r_2 channelHandlerContext, j_2 msg) throws Exception {
        listener.onMessageReceived(msg);
    }
    @Override
    public void g(r_2 ctx) throws Exception {
        SocketClient.getInstance().setConnected(false);
        listener.onConnectionStateChanged(ConnectionListener.STATE_FAILED);
        SocketClient.getInstance().reconnect();
    }

    @Override
    public void i(r_2 ctx) throws Exception {
        SocketClient.getInstance().setConnected(true);
        listener.onConnectionStateChanged(ConnectionListener.STATE_CONNECTED);
    }
}
