package com.qualerix.mobile.lib.xbase.channel;

/**
 * MQTT连接任务
 */

final class ChannelConnectTask implements Runnable {
    final ChannelService service;

    ChannelConnectTask(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Unlike ResetChannelTask, this neither stops the reconnect executor nor resets the status
        // to idle; it connects only when the channel is neither complete nor connecting.
        this.service.connectIfNeeded();
    }
}
