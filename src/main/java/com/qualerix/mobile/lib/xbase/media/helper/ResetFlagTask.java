/*
 * When run, sets the shared static MediaEventHelper.requesting flag back to false.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

final class ResetFlagTask implements Runnable {
    private final MediaEventHelper helper;

    ResetFlagTask(MediaEventHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        MediaEventHelper.requesting.set(false);
    }
}
