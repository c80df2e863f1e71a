package com.qualerix.mobile.lib.xbase.channel;

/**
 * Reports a successful publish to the task's callback.
 */
final class PublishSuccessTask implements Runnable {

    final PublishListener listener;

    PublishSuccessTask(PublishListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.task.callback.onSucceed();
    }
}
