/*
 * Runnable that reports ERROR_TIMEOUT to the remind helper's remindListCallback when run, reading
 * the field at run time so nothing happens if it is null then.
 */
package com.qualerix.mobile.sdk;

final class RemindListTimeoutTask implements Runnable {

    private final SDKSkillRemindHelper helper;

    RemindListTimeoutTask(SDKSkillRemindHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        if (helper.remindListCallback == null) {
            return;
        }
        helper.remindListCallback.onFailed("ERROR_TIMEOUT", "The get alarm list is timeout.");
    }
}
