package com.seldato.znwlsocketsdk;

import io.netty.channel.d0;
import io.netty.channel.i2.l;
import io.netty.channel.w;

import o.a.c.g.b1;

/**
 * 功能：管道初始化
 * 添加日志Handler以及处理收发消息和连接状态的Handler
 */

public class PipelineInitializer extends w<l> {
    private int readTimeoutSeconds;
    private int writeTimeoutSeconds;
    private ConnectionListener listener;

    public PipelineInitializer(ConnectionListener listener) {
        this.readTimeoutSeconds = 10;
        this.writeTimeoutSeconds = 13;
        this.listener = listener;
    }

    @Override
    protected void a(l ch) throws Exception {
        b1.b().a(o.a.c.g.i1.c_2.d).a();
        d0 pipeline = ch.r();
        pipeline.a(new o.a.c.e.b_2(o.a.c.e.a.INFO));
        pipeline.a(new MessageHandler(listener));
    }
}
