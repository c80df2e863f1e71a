/*
 * Carries a device id and its new nickname. Lombok generates getters, setters and toString for
 * both package-private fields.
 */
package com.qualerix.mobile.lib.entity.event.device;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 修改设备昵称
 **/
@ToString
@Getter
@Setter
public class EventUpdateDeviceNick extends BaseEvent {
    String deviceId;
    String newNickName;

    public EventUpdateDeviceNick(String deviceId, String newNickName) {
        this.deviceId = deviceId;
        this.newNickName = newNickName;
    }

}
