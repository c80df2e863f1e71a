/*
 * Read-only holder of one device's added state, owner name, online type and existed state. It has
 * no constructor or setters, so its fields stay null unless set by reflection, and each getter
 * returns its field unchanged, with no copying or defaults.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;

/** Entity as the platform sends it. */
public class DeviceAddedOnlineInfoV4 {
    private String deviceId;
    private AddedState addedState;
    private String ownerName;
    private OnlineType onlineType;
    private ExistedState existedState;

    public String getDeviceId() {
        return deviceId;
    }

    public AddedState getAddedState() {
        return addedState;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public ExistedState getExistedState() {
        return existedState;
    }
}
