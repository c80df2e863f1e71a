/*
 * Describes a channel message between a receiving device and a source device, with topic, text,
 * ids, type and expiry. It is built through Lombok's builder and setters, and its getters are
 * hand-written. The two device getters substitute an empty ChannelDeviceBean for null, so callers
 * can chain calls to getDeviceId safely.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Builder;
import lombok.Setter;
import lombok.ToString;

@Setter
@Builder
@ToString
public class ChannelMessageBean extends BaseBean {

    private ChannelDeviceBean reviceDevice;
    private ChannelDeviceBean sourceDevice;
    private String topic;
    private String text;
    private String messageId;
    private String reqId;
    private String messageType;
    private String expireTime;


    public ChannelDeviceBean getReviceDevice() {
        // A fresh empty bean is built on each call where the field is null and is never stored, so
        // edits to it are lost and two calls return different objects.
        return reviceDevice != null ? reviceDevice : ChannelDeviceBean.builder().build();
    }

    public ChannelDeviceBean getSourceDevice() {
        return sourceDevice != null ? sourceDevice : ChannelDeviceBean.builder().build();
    }

    public String getTopic() {
        return topic;
    }

    public String getText() {
        return text;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getReqId() {
        return reqId;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
