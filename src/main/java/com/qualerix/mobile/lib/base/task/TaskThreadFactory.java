/*
 * Creates threads named "Task:" followed by a counter that starts at 1, such as Task:1 and Task:2.
 * getAndIncrement on the AtomicInteger keeps the numbers distinct even when threads are created
 * concurrently.
 */
package com.qualerix.mobile.lib.base.task;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * 线程工厂类
 */
final class TaskThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCount;
    final TaskExecutor executor;

    TaskThreadFactory(TaskExecutor executor) {
        this.executor = executor;
        threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "Task:" + threadCount.getAndIncrement());
    }

}
