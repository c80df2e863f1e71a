/*
 * Sets up the pipeline of each new client channel: a LoggingHandler at INFO level comes first,
 * then a MessageHandler bound to the listener given at construction, so each inbound event is
 * logged before it reaches the listener.
 */
package com.seldato.znwlsocketsdk;

import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.ChannelInitializer;

import io.netty.handler.ssl.SslContextBuilder;

/**
 * 功能：管道初始化
 * 添加日志Handler以及处理收发消息和连接状态的Handler
 */

public class PipelineInitializer extends ChannelInitializer<SocketChannel> {
    private int readTimeoutSeconds;
    private int writeTimeoutSeconds;
    private ConnectionListener listener;

    public PipelineInitializer(ConnectionListener listener) {
        this.readTimeoutSeconds = 10;
        this.writeTimeoutSeconds = 13;
        this.listener = listener;
    }

    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        SslContextBuilder.forClient().trustManager(io.netty.handler.ssl.util.InsecureTrustManagerFactory.INSTANCE).build();
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast(new io.netty.handler.logging.LoggingHandler(io.netty.handler.logging.LogLevel.INFO));
        // Added last, so it receives events only after the logging handler has passed them on.
        pipeline.addLast(new MessageHandler(listener));
    }
}
