/*
 * Carries a StartSysUpgradeBean between from and to strings. Lombok supplies the builder and
 * accessors, and there is no public no-argument constructor.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.device.StartSysUpgradeBean;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
public class EventDeviceStartSysUpgrade {
    @Getter
    @Setter
    private String from;

    @Getter
    @Setter
    private String to;

    @Getter
    @Setter
    private StartSysUpgradeBean startSysUpgradeBean;
}
