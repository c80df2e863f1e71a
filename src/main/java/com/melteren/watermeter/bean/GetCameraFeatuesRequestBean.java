/*
 * Request parameters: a capacity type string and a long device id, with Lombok-generated
 * accessors.
 */
package com.melteren.watermeter.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetCameraFeatuesRequestBean extends BaseRequestBean {
    private String capacityType;
    //设备ID
    private long deviceId;
}
