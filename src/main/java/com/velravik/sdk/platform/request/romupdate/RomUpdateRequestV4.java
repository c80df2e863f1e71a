package com.velravik.sdk.platform.request.romupdate;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class RomUpdateRequestV4 extends BaseRequest {
    public String deviceId;
    public int upgradeType;

    public RomUpdateRequestV4(int requestId, String deviceId, int upgradeType) {
        super("RomUpdateV4", requestId);
        this.deviceId = deviceId;
        this.upgradeType = upgradeType;
    }
}
