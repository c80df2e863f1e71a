package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class GetWifiDevicesRequest extends BaseRequest {
    public String account;
    public String checkCode;

    public GetWifiDevicesRequest(int requestId, String account, String checkCode) {
        super("GetWifiDevices", requestId);
        this.account = account;
        this.checkCode = checkCode;
    }
}
