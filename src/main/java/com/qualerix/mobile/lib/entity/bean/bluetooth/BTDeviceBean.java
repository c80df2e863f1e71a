package com.qualerix.mobile.lib.entity.bean.bluetooth;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A Bluetooth LE device found by a scan: its name and address.
 */
@Getter
@Setter
@ToString
public class BTDeviceBean {
    private String name;
    private String address;
}
