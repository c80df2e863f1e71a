/*
 * Runnable that reports ERROR_TIMEOUT to the helper's alarmListCallback when run, reading that
 * field at run time so nothing happens if it is null then.
 */
package com.qualerix.mobile.sdk;

final class AlarmListTimeoutTask implements Runnable {

    private final SDKSkillAlarmHelper helper;

    AlarmListTimeoutTask(SDKSkillAlarmHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        if (helper.alarmListCallback == null) {
            return;
        }
        helper.alarmListCallback.onFailed("ERROR_TIMEOUT", "The get alarm list is timeout.");
    }
}
