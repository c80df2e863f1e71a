package com.qualerix.mobile.lib.xbase.skill;

/**
 * The alarm and remind skills of a device. Requests go to the device as forward messages of the
 * alarm domain; its answers come back as EventAlarmBean / EventRemindBean.
 */
public final class SkillManager {

    static final String ALARM_DOMAIN = "com.qualerix.alarm1";

    private static final AlarmSkillHelper alarmHelper = new AlarmSkillHelper();
    private static final RemindSkillHelper remindHelper = new RemindSkillHelper();

    private SkillManager() {
    }

    public static AlarmSkillHelper getAlarmHelper() {
        return alarmHelper;
    }

    public static RemindSkillHelper getRemindHelper() {
        return remindHelper;
    }
}
