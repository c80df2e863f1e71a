/*
 * Handles a connect timeout: it shuts down ScheduleManager's schedule executor, which cancels its
 * pending tasks, and then asks ChannelService to reconnect.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;

// MQTT连接超时任务类
final class ReconnectTimeoutTask implements Runnable {
    final ChannelService service;

    ReconnectTimeoutTask(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Logger.d("\uD83D\uDC7C The channel connect is timeout, so reconnect it.");
        //  停止定时任务的线程池
        ScheduleManager.getInstance().shutdownScheduleExecutor();
        // 重新连接
        this.service.reconnect();
    }
}
