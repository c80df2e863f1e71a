/*
 * Sends TICK_WHAT to the helper's main-looper handler on each run, so the tick Runnable itself
 * never runs on the executor thread.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

/**
 * describle: 更新进度条任务,定时器每秒执行handler操作,实际在主线程执行
 */
final class PositionTickTask implements Runnable {
    private final MediaPositionHelper helper;

    PositionTickTask(MediaPositionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.handler.sendEmptyMessage(MediaPositionHelper.TICK_WHAT);
    }
}
