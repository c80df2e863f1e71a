/*
 * Bridges the seek queue to playback info: when MediaPositionHelper reports its seek queue
 * drained, this asks the given MediaEventHelper to request play info.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

final class EventQueueFinishCallback implements MediaPositionHelper.TaskQueueFinishCallback {
    private final MediaEventHelper helper;

    EventQueueFinishCallback(MediaEventHelper helper) {
        this.helper = helper;
    }

    @Override
    public void queueFinish() {
        helper.requestPlayInfo();
    }
}
