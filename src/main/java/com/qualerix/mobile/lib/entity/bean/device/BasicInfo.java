package com.qualerix.mobile.lib.entity.bean.device;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A device's basic info: type, firmware (ota) version and its tts voice settings as JSON.
 */
@Getter
@Setter
@ToString
public class BasicInfo {
    private String device_type_id;
    private String ota;
    private String tts;
    private String ttsList;
}
