/*
 * Netty inbound handler that forwards each received buffer to the listener. It mirrors channel up
 * and down events into SocketClient's connected flag before it notifies the listener.
 */
package com.seldato.znwlsocketsdk;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import io.netty.buffer.ByteBuf;

public class MessageHandler extends SimpleChannelInboundHandler<ByteBuf> {
    private ConnectionListener listener;

    public MessageHandler(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, ByteBuf msg) throws Exception {
        // The base class releases the buffer after this returns, so the listener must copy out the
        // bytes during the call.
        listener.onMessageReceived(msg);
    }
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // The flag is cleared before reconnect() runs, because reconnect retries only while not
        // connected.
        SocketClient.getInstance().setConnected(false);
        listener.onConnectionStateChanged(ConnectionListener.STATE_FAILED);
        SocketClient.getInstance().reconnect();
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        SocketClient.getInstance().setConnected(true);
        listener.onConnectionStateChanged(ConnectionListener.STATE_CONNECTED);
    }
}
