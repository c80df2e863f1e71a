/*
 * Names threads "Task:" plus a counter starting at 1. Each factory keeps its own counter, so this
 * factory and TaskThreadFactory can both produce a thread named Task:1.
 */
package com.qualerix.mobile.lib.base.task;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory2 implements ThreadFactory {

    final TaskExecutor executor;
    private final AtomicInteger threadCount;

    TaskThreadFactory2(TaskExecutor executor) {
        this.executor = executor;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "Task:" + threadCount.getAndIncrement());
    }
}
