package com.qualerix.mobile.lib.base.task;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 任务执行器: a thread pool for background work, a scheduler for delayed tasks and the main
 * thread's handler.
 */
public final class TaskExecutor {

    private static volatile TaskExecutor instance;

    private final ExecutorService executor;
    private final ScheduledExecutorService scheduler;
    private final Handler mainHandler;
    private final Set<Future<?>> delayedTasks = ConcurrentHashMap.newKeySet();

    private TaskExecutor() {
        executor = Executors.newCachedThreadPool(new TaskThreadFactory(this));
        scheduler = Executors.newScheduledThreadPool(1, new TaskThreadFactory2(this));
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the task on a background thread.
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void postToBackground(Runnable task) {
        execute(task);
    }

    public <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    /**
     * Runs the task on the main thread.
     */
    public void postToMain(Runnable task) {
        mainHandler.post(task);
    }

    public void post(Runnable task) {
        postToMain(task);
    }

    /**
     * Runs the task once after the delay; the returned future cancels it.
     */
    public Future<?> delay(Runnable task, long delay, TimeUnit unit) {
        delayedTasks.removeIf(Future::isDone);
        Future<?> future = scheduler.schedule(task, delay, unit);
        delayedTasks.add(future);
        return future;
    }

    public void cancel(Future<?> future) {
        if (future != null) {
            future.cancel(true);
            delayedTasks.remove(future);
        }
    }

    /**
     * Cancels every delayed task not yet run.
     */
    public void cancelAll() {
        for (Future<?> future : delayedTasks) {
            future.cancel(true);
        }
        delayedTasks.clear();
    }

    /**
     * Stops the pending delayed tasks.
     */
    public void stop() {
        cancelAll();
    }
}
