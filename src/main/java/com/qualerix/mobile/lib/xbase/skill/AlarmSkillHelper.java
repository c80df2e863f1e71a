/*
 * Turns alarm requests into forward messages for one device. Each public method starts a map with
 * an intent key, adds its own fields and hands the map to forward. forward serialises the map to
 * JSON as the message content and sets the current user as sender and the device as receiver. It
 * also sets SkillManager.ALARM_DOMAIN as the domain and ALARM_SERVICE as getInfos, then publishes
 * the message on the "forward" topic.
 */
package com.qualerix.mobile.lib.xbase.skill;

import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets, changes, deletes and lists the alarms of a device.
 */
public final class AlarmSkillHelper {

    private static final String ALARM_SERVICE = "com.qualerix.alarm1.service";

    /**
     * Package-private so SkillManager can hold an instance; every method is static, so that
     * instance carries no state.
     */
    AlarmSkillHelper() {
    }

    public static void addAlarm(String deviceId, AlarmContentBean alarm, String repeatType, IChannelPublishCallback callback) {
        Map<String, Object> content = intent("add_alarm");
        content.put("alarm", alarm);
        content.put("repeatType", repeatType);
        forward(deviceId, content, callback);
    }

    public static void deleteAlarm(String deviceId, AlarmContentBean alarm, IChannelPublishCallback callback) {
        Map<String, Object> content = intent("delete_alarm");
        content.put("alarm", alarm);
        forward(deviceId, content, callback);
    }

    /**
     * hour and minute travel as separate keys beside the alarm, so the content reads like
     * {"intent":"update_alarm","alarm":{...},"hour":7,"minute":30,"repeatType":...,"ext":...}.
     */
    public static void updateAlarm(String deviceId, AlarmContentBean alarm, int hour, int minute, String repeatType,
                                   Map<String, String> ext, IChannelPublishCallback callback) {
        Map<String, Object> content = intent("update_alarm");
        content.put("alarm", alarm);
        content.put("hour", hour);
        content.put("minute", minute);
        content.put("repeatType", repeatType);
        content.put("ext", ext);
        forward(deviceId, content, callback);
    }

    /**
     * The list comes back as an EventAlarmBean.
     */
    public static void getAlarmList(String deviceId) {
        // The publish callback is null here, while the other methods pass the caller's callback
        // through.
        forward(deviceId, intent("get_alarms"), null);
    }

    private static Map<String, Object> intent(String intent) {
        Map<String, Object> content = new HashMap<>();
        content.put("intent", intent);
        return content;
    }

    private static void forward(String deviceId, Map<String, Object> content, IChannelPublishCallback callback) {
        ForwardMessage forwardMessage = new ForwardMessage();
        // The sender is read at send time, so the message carries whichever user is signed in when
        // the method runs.
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(deviceId);
        forwardMessage.setDomain(SkillManager.ALARM_DOMAIN);
        forwardMessage.setContent(JsonUtils.toJson(content));
        forwardMessage.setGetInfos(ALARM_SERVICE);
        ChannelManager.getInstance().publishToDevice(deviceId, "forward", forwardMessage, callback);
    }
}
