package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserDeviceListRequest extends BaseRequest {
    public int pageNum;
    public int pageSize;

    public UserDeviceListRequest(int requestId, int pageNum, int pageSize) {
        super("UserDeviceList", requestId);
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
