package com.qualerix.mobile.lib.entity.event.channel;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * A device's answer to a ping.
 */
@Getter
@Builder
@ToString
public class EventDevicePong {
    private String from;
    private String to;
    private String text;
}
