/*
 * Thread factory for ScheduleManager's reconnect executor; it names each thread Task: followed by
 * a counter, the same scheme ScheduleThreadFactory uses, so names alone do not tell the two pools
 * apart.
 */
package com.qualerix.mobile.lib.xbase.channel;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 定时任务-工厂类
 * Task:+number
 */

final class ReconnectThreadFactory implements ThreadFactory {
    /**
     * Task:+number
     */
    private final AtomicInteger threadCounter;
    final ScheduleManager owner;

    ReconnectThreadFactory(ScheduleManager manager) {
        this.owner = manager;
        this.threadCounter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        // getAndIncrement keeps numbering atomic: the first thread is Task:1, the next Task:2.
        return new Thread(runnable, "Task:" + this.threadCounter.getAndIncrement());
    }
}
