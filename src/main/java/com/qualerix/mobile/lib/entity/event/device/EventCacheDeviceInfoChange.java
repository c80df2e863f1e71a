/*
 * Lombok generates a one-argument constructor, a getter and toString for deviceId.
 */
package com.qualerix.mobile.lib.entity.event.device;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * A cached device's info changed.
 */
@Getter
@AllArgsConstructor
@ToString
public class EventCacheDeviceInfoChange {
    private String deviceId;
}
