/*
 * Process-wide holder of two lazily created single-thread scheduled executors: one runs delayed
 * tasks after 30 units and one runs reconnect attempts after 5 units, with the unit chosen by the
 * caller. Scheduling on a missing or shut-down executor recreates it. The shutdown methods cancel
 * pending work with shutdownNow and drop the reference, so the next schedule call starts a fresh
 * executor. SubscribeListener and ResetChannelTask shut down the reconnect executor;
 * ReconnectTimeoutTask shuts down the schedule executor.
 */
package com.qualerix.mobile.lib.xbase.channel;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 定时器管理类
 */

public final class ScheduleManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ScheduleManager instance;

    /**
     * 定时器
     */
    private ScheduledExecutorService scheduleExecutor;
    /**
     * 定时器
     */
    private ScheduledExecutorService reconnectExecutor;

    private ScheduleManager() {

    }

    public static ScheduleManager getInstance() {
        if (instance == null) {
            // The lock is TaskExecutor.class rather than this class; it only needs to be the same
            // object on every call so that only one thread creates the instance.
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new ScheduleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 ScheduledExecutor
     */
    private void initReconnectExecutor() {
        Logger.d("Start to init reconnect Scheduled Executor.");
        reconnectExecutor = Executors.newSingleThreadScheduledExecutor(new ReconnectThreadFactory(this));
    }

    /**
     * 初始化 ScheduledExecutor
     */
    private void initScheduleExecutor() {
        Logger.d("Start to init Scheduled Executor.");
        scheduleExecutor = Executors.newSingleThreadScheduledExecutor(new ScheduleThreadFactory(this));
    }

    /**
     * 关闭定时重连的线程池
     */
    final void shutdownReconnectExecutor() {
        if (this.reconnectExecutor != null && !this.reconnectExecutor.isShutdown()) {
            // shutdownNow drops queued tasks and attempts to interrupt a running one; nulling the
            // field makes the next scheduleReconnect build a new executor.
            this.reconnectExecutor.shutdownNow();
            this.reconnectExecutor = null;
        }
    }

    /**
     * 关闭定时任务的线程池
     */
    final void shutdownScheduleExecutor() {
        if (this.scheduleExecutor != null && !this.scheduleExecutor.isShutdown()) {
            this.scheduleExecutor.shutdownNow();
            this.scheduleExecutor = null;
        }
    }

    /**
     * 设置定时任务，延迟 30 个时间单位后执行
     */
    final void scheduleTask(@NonNull Runnable runnable, TimeUnit timeUnit) {
        Logger.d("Start to run ScheduleTask.");
        if (this.scheduleExecutor == null || this.scheduleExecutor.isShutdown()) {
            this.initScheduleExecutor();
        }
        // Example: with TimeUnit.SECONDS the task runs 30 seconds later.
        this.scheduleExecutor.schedule(runnable, 30L, timeUnit);
    }

    /**
     * 设置重连任务，延迟 5 个时间单位后执行
     */
    final void scheduleReconnect(@NonNull Runnable runnable, TimeUnit timeUnit) {
        Logger.d("Start to run ScheduleTask.");

        if (this.reconnectExecutor == null || this.reconnectExecutor.isShutdown()) {
            this.initReconnectExecutor();
        }
        // Example: with TimeUnit.SECONDS the reconnect runs after 5 seconds; each call adds
        // another pending task, so repeated calls queue several reconnects on the single thread.
        this.reconnectExecutor.schedule(runnable, 5L, timeUnit);
    }
}
