package com.qualerix.mobile.lib.xbase.media.helper;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;

/**
 * 当前进度条自增任务
 */
final class OffsetIncrementTask implements Runnable {
    /**
     * Adds one to the item's offset each run and reports it with the item's duration.
     */
    private final MediaEventHelper helper;
    private final MediaItem item;

    OffsetIncrementTask(MediaEventHelper helper, MediaItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void run() {
        // An empty offset is stored as "0" and parsed as 0, so the finally step gives 1. A
        // failed duration parse leaves duration at 0.
        String offsetStr = item.getOffset();
        if (TextUtils.isEmpty(offsetStr)) {
            offsetStr = "0";
            item.setOffset(offsetStr);
        }
        int offset = 0;
        int duration = 0;
        try {
            offset = Integer.valueOf(offsetStr);
            duration = Integer.valueOf(item.getDuration());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            // Runs even after a parse failure. Example: offset "41" becomes 42, is stored back and
            // is reported.
            offset++;
            item.setOffset(String.valueOf(offset));
            helper.notifyOffsetChange(offset, duration);
        }
    }
}
