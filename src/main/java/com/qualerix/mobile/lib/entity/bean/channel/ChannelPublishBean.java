/*
 * Describes a message to publish to a device: a device type id, a device id, a topic and a text,
 * built through Lombok. A bean is valid only when deviceId and msgTopic are both non-empty;
 * deviceTypeId and msgText may be missing. The nested builder class is merged by Lombok with its
 * generated builder and adds alias setters that forward to the generated ones.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class ChannelPublishBean extends BaseBean {

    private String deviceTypeId;

    private String deviceId;

    private String msgTopic;

    private String msgText;

    public boolean isInvalid() {
        // TextUtils.isEmpty treats null as empty, so a deviceId of null or "" makes the bean
        // invalid whatever the other fields hold.
        return TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(msgTopic);
    }

    public boolean isValid() {
        return !isInvalid();
    }

    /**
     * Callers name the device also to, the topic also command, intent, action or topic, and the text value,
     * content, payload or text.
     */
    public static class ChannelPublishBeanBuilder {
        /**
         * Lombok fills this declared class with the generated deviceId, msgTopic, msgText and
         * build methods, which is why the aliases can call them. Aliases for the same field
         * overwrite each other, so command("a") then topic("b") leaves msgTopic as "b".
         */
        public ChannelPublishBeanBuilder to(String deviceId) { return deviceId(deviceId); }
        public ChannelPublishBeanBuilder command(String topic) { return msgTopic(topic); }
        public ChannelPublishBeanBuilder intent(String topic) { return msgTopic(topic); }
        public ChannelPublishBeanBuilder action(String topic) { return msgTopic(topic); }
        public ChannelPublishBeanBuilder topic(String topic) { return msgTopic(topic); }
        public ChannelPublishBeanBuilder value(String text) { return msgText(text); }
        public ChannelPublishBeanBuilder content(String text) { return msgText(text); }
        public ChannelPublishBeanBuilder payload(String text) { return msgText(text); }
        public ChannelPublishBeanBuilder text(String text) { return msgText(text); }
    }
}
