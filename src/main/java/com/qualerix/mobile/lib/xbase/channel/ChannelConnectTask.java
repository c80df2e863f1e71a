/*
 * Wraps a single call to ChannelService.fetchChannelToken in a Runnable so the call can be handed
 * to an executor or scheduler.
 */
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
        this.service.fetchChannelToken();
    }
}
