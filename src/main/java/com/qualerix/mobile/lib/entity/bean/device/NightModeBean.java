package com.qualerix.mobile.lib.entity.bean.device;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Night mode of a device: "open"/"close" and its times, e.g. "22:00" to "07:00".
 */
@Getter
@Setter
@ToString
public class NightModeBean {
    private String action;
    private String startTime;
    private String endTime;
}
