package com.qualerix.mobile.lib.entity.event.device;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * The current device changed to deviceId.
 */
@Getter
@AllArgsConstructor
@ToString
public class EventCurrentDeviceChange {
    private String deviceId;
}
