/*
 * Carries only a device id, built through Lombok's generated builder.
 */
package com.qualerix.mobile.lib.entity.event.channel;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
public class EventAdjustDevice {

    @Getter
    @Setter
    private String deviceId;
}
