package com.qualerix.mobile.lib.entity.event.device;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * The cached device list changed; action is deviceClear, deviceDelete or deviceAllChange.
 */
@Getter
@AllArgsConstructor
@ToString
public class EventDeviceListChange {
    private String action;
}
