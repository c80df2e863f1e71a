/*
 * Thread factory for ScheduleManager's schedule executor; threads are named Task:1, Task:2 and so
 * on, the same pattern ReconnectThreadFactory uses.
 */
package com.qualerix.mobile.lib.xbase.channel;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 定时任务-工厂类
 * Task:+number
 */
final class ScheduleThreadFactory implements ThreadFactory {
    /**
     * Task:+number
     */
    private final AtomicInteger threadCounter;
    final ScheduleManager owner;

    ScheduleThreadFactory(ScheduleManager manager) {
        this.owner = manager;
        this.threadCounter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        // The counter belongs to this factory instance, and ScheduleManager builds a new factory
        // for each new executor, so numbering restarts at Task:1 after every shutdown.
        return new Thread(runnable, "Task:" + this.threadCounter.getAndIncrement());
    }
}
