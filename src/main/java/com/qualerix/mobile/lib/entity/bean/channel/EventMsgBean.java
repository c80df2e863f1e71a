package com.qualerix.mobile.lib.entity.bean.channel;

import lombok.Getter;
import lombok.Setter;

/**
 * An event message from a device: the event, its type, the app and the template JSON.
 */
@Getter
@Setter
public class EventMsgBean {
    private String event;
    private String type;
    private String template;
    private String appid;
    private String version;
}
