package com.qualerix.mobile.lib.entity.bean.device;

import lombok.Getter;
import lombok.Setter;

/**
 * The music volume sent to a device.
 */
@Getter
@Setter
public class VolumeBean {
    private int music;
}
