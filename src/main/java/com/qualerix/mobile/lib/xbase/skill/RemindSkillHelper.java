/*
 * Sends reminder requests to one device as forward messages. Both public methods build a map with
 * an intent key. forward serialises that map to JSON and publishes it on the "forward" topic, with
 * the current user as sender. Reminders share SkillManager.ALARM_DOMAIN with alarms and differ
 * only in carrying REMIND_SERVICE as getInfos.
 */
package com.qualerix.mobile.lib.xbase.skill;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes and lists the reminders of a device.
 */
public final class RemindSkillHelper {

    private static final String REMIND_SERVICE = "com.qualerix.alarm1.remind.service";

    /**
     * Package-private so SkillManager can hold an instance; every method is static, so that
     * instance carries no state.
     */
    RemindSkillHelper() {
    }

    public static void deleteRemind(String deviceId, AlarmContentBean remind, IChannelPublishCallback callback) {
        Map<String, Object> content = new HashMap<>();
        content.put("intent", "delete_remind");
        content.put("remind", remind);
        forward(deviceId, content, callback);
    }

    /**
     * The list comes back as an EventRemindBean.
     */
    public static void getRemindList(String deviceId, IChannelPublishCallback callback) {
        Map<String, Object> content = new HashMap<>();
        content.put("intent", "get_reminds");
        forward(deviceId, content, callback);
    }

    private static void forward(String deviceId, Map<String, Object> content, IChannelPublishCallback callback) {
        ForwardMessage forwardMessage = new ForwardMessage();
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(deviceId);
        forwardMessage.setDomain(SkillManager.ALARM_DOMAIN);
        forwardMessage.setContent(JsonUtils.toJson(content));
        forwardMessage.setGetInfos(REMIND_SERVICE);
        ChannelManager.getInstance().publishToDevice(deviceId, "forward", forwardMessage, callback);
    }
}
