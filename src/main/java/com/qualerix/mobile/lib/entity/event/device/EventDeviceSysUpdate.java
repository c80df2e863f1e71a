/*
 * Carries VersionInfo between from and to strings, built through Lombok's builder with per-field
 * getters and setters.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.device.VersionInfo;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
public class EventDeviceSysUpdate {
    @Getter
    @Setter
    private String from;

    @Getter
    @Setter
    private String to;

    @Getter
    @Setter
    private VersionInfo versionInfo;

}
