/*
 * Restarts the connection from scratch: it stops the reconnect timer so a pending reconnect cannot
 * run during the fresh attempt, marks the channel idle, then fetches a new channel token.
 */
package com.qualerix.mobile.lib.xbase.channel;

/**
 * 渠道重置任务
 */

final class ResetChannelTask implements Runnable {
    final ChannelService service;

    ResetChannelTask(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        //停止重连定时器
        ScheduleManager.getInstance().shutdownReconnectExecutor();
        // 将渠道状态置为空闲
        this.service.updateStatus("idle");
        // 获取渠道的Token
        this.service.fetchChannelToken();
    }
}
