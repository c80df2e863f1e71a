/*
 * Reports a status code and message for a device id. Lombok generates the builder, the per-field
 * getters and setters, and toString, so instances come from builder().
 */
package com.qualerix.mobile.lib.entity.event.binder;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
public class EventBinderStatus extends BaseBean {

    @Getter
    @Setter
    private String sCode;

    @Getter
    @Setter
    private String sMsg;

    @Getter
    @Setter
    private String deviceId;
}
