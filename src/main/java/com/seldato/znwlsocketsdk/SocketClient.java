package com.seldato.znwlsocketsdk;

import io.netty.channel.f1;
import io.netty.channel.h_2;
import io.netty.channel.n_2;
import io.netty.channel.o_2;
import io.netty.channel.y;

import o.a.b.j_2;
import o.a.b.u0;

/**
 * 功能：Socket连接公共类，单例
 */
public class SocketClient {
    private static SocketClient INSTANCE = new SocketClient();
    private h_2 channel;
    private boolean connected = false;
    private f1 eventLoopGroup;
    private int retryCount = 2147483647;
    private long retryDelayMillis = 5000;
    private ConnectionListener listener;

    public static SocketClient getInstance() {
        return INSTANCE;
    }

    public void shutdown() {
        eventLoopGroup.J0();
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
            connect();
        } else {
            shutdown();
        }
    }

    public synchronized SocketClient connect() {
        if (!connected) {
            eventLoopGroup = new io.netty.channel.d2.e_2();
            o.a.a.c_2 bootstrap = new o.a.a.c_2().a(eventLoopGroup).a(y.t, true)
                    .a(io.netty.channel.i2.n.d.class).a(new PipelineInitializer(listener));
            try {
                bootstrap.c(ServerConfig.HOST, ServerConfig.PORT).b(new o_2() {
                    @Override
                    public void a(n_2 future) throws Exception {
                        if (future.R0()) {
                            connected = true;
                            channel = future.L0();
                        } else {
                            connected = false;
                        }
                    }
                }).N0();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onConnectionStateChanged(ConnectionListener.STATE_FAILED);
                reconnect();
            }
        }
        return this;
    }

    public boolean send(byte[] buff, o_2 listener) {
        boolean result = channel != null && connected;
        if (result) {
            j_2 msg = u0.a(buff);
            channel.a(msg).b(listener);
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
