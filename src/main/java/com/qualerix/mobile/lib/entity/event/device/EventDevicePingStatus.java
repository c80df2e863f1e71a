package com.qualerix.mobile.lib.entity.event.device;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * A device answered its first ping.
 */
@Getter
@AllArgsConstructor
@ToString
public class EventDevicePingStatus {
    private String deviceId;
}
