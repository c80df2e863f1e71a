/*
 * Request holding a list of device ids and an integer upgradeType. The constructor hands a fixed
 * command name and the requestId to BaseRequest and keeps the caller's list reference.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;
import java.util.List;

/** Body of a platform request; cmd names the call. */
public class DeviceRomCheckRequestV4 extends BaseRequest {
    public List<String> deviceIds;
    public int upgradeType;

    public DeviceRomCheckRequestV4(int requestId, List<String> deviceIds, int upgradeType) {
        super("DeviceRomCheckV4", requestId);
        this.deviceIds = deviceIds;
        this.upgradeType = upgradeType;
    }
}
