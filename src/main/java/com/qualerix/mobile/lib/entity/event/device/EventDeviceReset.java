package com.qualerix.mobile.lib.entity.event.device;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * A device reset its settings; status is the device's message text.
 */
@Getter
@Builder
@ToString
public class EventDeviceReset {
    private String from;
    private String to;
    private String status;
}
