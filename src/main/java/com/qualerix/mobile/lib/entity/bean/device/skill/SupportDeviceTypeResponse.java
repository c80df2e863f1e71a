/*
 * A gateway response that adds a list of device type id strings; its toString includes the
 * parent's fields.
 */
package com.qualerix.mobile.lib.entity.bean.device.skill;

import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The device types an app supports.
 */
@Getter
@Setter
@ToString(callSuper = true)
public class SupportDeviceTypeResponse extends GetwayResponse {
    private List<String> deviceTypeId;
}
