/*
 * Drives playback position in two ways: a once-per-second tick and a serial queue of 15-second
 * seek jumps. startTask schedules PositionTickTask on a single-thread executor, which posts to a
 * main-looper Handler that runs the supplied Runnable. enqueueSeekTo adds seek requests;
 * processQueue sends at most one seek to the session manager and then stops. SeekToResultHandler
 * calls processQueue again on success or failure. When the queue is found empty, the executing
 * flag is cleared and the TaskQueueFinishCallback is told.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.media.callback.ISeekToCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * describle: 主要用于播放位移任务
 */
public final class MediaPositionHelper {

    // 更新进度条时候的消息 消息类型
    public static final int TICK_WHAT = 1;
    private LinkedList<String> seekToTasks = new LinkedList<>();
    private ScheduledExecutorService executor;
    /**
     * True from the moment a task is dequeued until processQueue sees an empty queue, including
     * while a seek awaits its result; this keeps enqueueSeekTo from starting a second concurrent
     * seek.
     */
    private boolean executing;
    private TaskQueueFinishCallback queueFinishCallback;
    // 目前定位提示接口回调在主线程执行
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 更新进度条的消息
                case MediaPositionHelper.TICK_WHAT:
                    // tickCallback is assigned in startTask before the executor that posts
                    // TICK_WHAT is created, so it is set by the time ticks arrive.
                    tickCallback.run();
                    break;
                default:
                    break;
            }
        }
    };
    Runnable tickCallback;
    private ISeekToCallback seekToCallback = new SeekToResultHandler(this);

    private boolean isQueueEmpty() {
        return null == seekToTasks || seekToTasks.isEmpty();
    }

    /**
     * 通知动作任务队列已经结束
     */
    private void notifyQueueFinish() {
        if (null != queueFinishCallback) {
            queueFinishCallback.queueFinish();
        }
    }

    /**
     * 处理队列
     */
    final void processQueue() {
        while (true) {
            if (isQueueEmpty()) {
                executing = false;
                Logger.d("dequeue but queue is empty finish all seekTo task");
                notifyQueueFinish();
                break;
            }
            executing = true;
            String seekToType = seekToTasks.poll();
            if (TextUtils.isEmpty(seekToType)) {
                Logger.e("dequeue is called  seekToTask is empty so continue");
                continue;
            }
            Logger.d("dequeue task is =" + seekToType);
            int currentOffset = MediaEventHelper.getInstance().getOffset();
            int duration = MediaEventHelper.getInstance().getDuration();
            int targetOffset = -1;
            // An unrecognized type leaves targetOffset at -1, which the range check below rejects.
            switch (seekToType) {
                case SeekToType.FF_15:
                    targetOffset = currentOffset + 15;
                    break;
                case SeekToType.RW_15:
                    targetOffset = currentOffset - 15;
                    break;
                default:
                    break;
            }
            // Example: offset 10 with RW_15 gives -5 and is dropped; offset 100 with FF_15 and
            // duration 110 gives 115 and is dropped. The recursive call moves on to the next
            // queued task, so a rejected seek never reaches the session.
            if (targetOffset < 0 || duration < 0 || targetOffset > duration) {
                Logger.e("executeSeekTo target offset or duration illegal");
                processQueue();
                break;
            }
            Logger.d("executeSeekTo targetOffset=" + targetOffset + " ;duration=" + duration);

            // Only one seek is in flight at a time; the loop ends here and resumes when the seek
            // callback calls processQueue.
            MediaManager.getSessionManager().seekTo(targetOffset, duration, seekToCallback);
            break;
        }
    }

    public final void setQueueFinishCallback(TaskQueueFinishCallback queueFinishCallback) {
        this.queueFinishCallback = queueFinishCallback;
    }

    /**
     * 开启轮询更新进度条任务
     */
    public final void startTask(Runnable runnable) {
        Logger.d("startTask is called ");
        if (null != executor) {
            // Any earlier ticker is stopped first so that only one schedule posts ticks at a time.
            executor.shutdownNow();
            executor = null;
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        tickCallback = runnable;
        // The first tick comes after one second and then every second after that.
        executor.scheduleAtFixedRate(new PositionTickTask(this), 1000, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 执行15秒快进或者快退
     */
    private void executeSeekTo(@SeekToType String seekToType) {
        int currentOffset = MediaEventHelper.getInstance().getOffset();
        int duration = MediaEventHelper.getInstance().getDuration();
        int targetOffset = -1;
        switch (seekToType) {
            case SeekToType.FF_15:
                targetOffset = currentOffset + 15;
                break;
            case SeekToType.RW_15:
                targetOffset = currentOffset - 15;
                break;
            default:
                break;
        }
        if (targetOffset < 0 || duration < 0 || targetOffset > duration) {
            Logger.e("executeSeekTo target offset or duration illegal");
            processQueue();
            return;
        }
        Logger.d("executeSeekTo targetOffset=" + targetOffset + " ;duration=" + duration);

        MediaManager.getSessionManager().seekTo(targetOffset, duration, seekToCallback);
    }

    public final void stopTask() {
        if (null == executor) {
            Logger.e("mExecuteTaskService is null do nothing");
            return;
        }
        // shutdownNow interrupts the ticker, but messages already posted to the handler can still
        // be delivered afterwards.
        executor.shutdownNow();
        executor = null;
    }

    public final void enqueueSeekTo(@SeekToType String seekToType) {
        if (TextUtils.isEmpty(seekToType)) {
            Logger.e("handlerSeekToTask seekToType is empty");
            return;
        }
        seekToTasks.offer(seekToType);
        // If a seek is already running, the task just waits in the queue and is picked up when
        // that seek's result arrives.
        if (!executing) {
            processQueue();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SeekToType {
        String FF_15 = "ff_15";
        String RW_15 = "fw_15";
    }

    /**
     * 队列执行完接口,用于在队列执行完之后通知负责请求播放信息
     */
    public interface TaskQueueFinishCallback {
        void queueFinish();
    }
}
