/*
 * Plain value holder for one channel message; Lombok generates getters, setters, a builder and
 * toString, and any field left unset in the builder stays null.
 */
package com.qualerix.mobile.sdk.event;

import com.qualerix.mobile.lib.entity.bean.channel.ChannelDeviceBean;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@ToString
public class SDKChannelMessage {

    private ChannelDeviceBean receiveDevice;
    private ChannelDeviceBean sourceDevice;
    private String topic;
    private String text;
    private String messageId;
    private String reqId;
    private String expireTime;

}
