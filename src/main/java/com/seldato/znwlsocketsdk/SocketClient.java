/*
 * Holds one process-wide Netty TCP client to the server in ServerConfig, with the state needed to
 * send on it and to retry failed connects. connect builds a fresh event-loop group and bootstrap
 * for each attempt and blocks until the attempt ends. On failure it reports STATE_FAILED to the
 * listener and calls reconnect, which waits retryDelayMillis, counts down retryCount and shuts the
 * failed group down before the loop in connect tries again. send writes only while a channel
 * exists and the connected flag is set.
 */
package com.seldato.znwlsocketsdk;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 功能：Socket连接公共类，单例
 */
public class SocketClient {
    private static SocketClient INSTANCE = new SocketClient();
    private Channel channel;
    private boolean connected = false;
    private EventLoopGroup eventLoopGroup;
    /**
     * Starts at Integer.MAX_VALUE; with N left, repeated failures make N+1 attempts. Example: N=1
     * fails, reconnect lowers it to 0, the loop tries again, and a second failure sets retry false
     * and only shuts the group down.
     */
    private int retryCount = 2147483647;
    private long retryDelayMillis = 5000;
    private ConnectionListener listener;

    public static SocketClient getInstance() {
        return INSTANCE;
    }

    public void shutdown() {
        // Acts on the group made by the latest connect, so connect must have run at least once.
        eventLoopGroup.shutdownGracefully();
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void reconnect() {
        if (retryCount > 0 && !connected) {
            retryCount--;
            try {
                Thread.sleep(retryDelayMillis);
            } catch (InterruptedException e) {
            }
            Logger.e("重新连接");
            shutdown();
            if (!Thread.holdsLock(this)) { // inside connect after a failed try: its loop makes the next try
                connect();
            }
        } else {
            shutdown();
        }
    }

    public synchronized SocketClient connect() {
        boolean retry = !connected;
        while (retry) { // each retry goes round this loop: no nested calls pile up on the stack
            retry = false;
            eventLoopGroup = new io.netty.channel.nio.NioEventLoopGroup();
            io.netty.bootstrap.Bootstrap bootstrap = new io.netty.bootstrap.Bootstrap().group(eventLoopGroup).option(ChannelOption.SO_KEEPALIVE, true)
                    .channel(io.netty.channel.socket.nio.NioSocketChannel.class).handler(new PipelineInitializer(listener));
            try {
                bootstrap.connect(ServerConfig.HOST, ServerConfig.PORT).addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture future) throws Exception {
                        if (future.isSuccess()) {
                            // Set from the Netty callback; on a failed attempt sync below throws,
                            // which leads into the catch and the retry path.
                            connected = true;
                            channel = future.channel();
                        } else {
                            connected = false;
                        }
                    }
                }).sync();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onConnectionStateChanged(ConnectionListener.STATE_FAILED);
                retry = retryCount > 0 && !connected; // as reconnect decides: it waits, then this loop tries again
                reconnect();
            }
        }
        return this;
    }

    public boolean send(byte[] buff, ChannelFutureListener listener) {
        boolean result = channel != null && connected;
        if (result) {
            // The caller's bytes are copied into a new buffer; when not connected, false is
            // returned and the callback is never called.
            ByteBuf msg = Unpooled.copiedBuffer(buff);
            channel.writeAndFlush(msg).addListener(listener);
        }
        return result;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setRetryDelay(long retryDelay) {
        this.retryDelayMillis = retryDelay;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }
}
