/*
 * Paged request over a list of device ids; the constructor sends a fixed command name and the
 * requestId to BaseRequest.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;
import java.util.List;

/** Body of a platform request; cmd names the call. */
public class DeviceAddedOnlineRequestV4 extends BaseRequest {
    public List<String> deviceIds;
    public int pageNum;
    public int pageSize;

    /**
     * The list is stored by reference, not copied, and pageNum and pageSize are not range-checked.
     */
    public DeviceAddedOnlineRequestV4(int requestId, List<String> deviceIds, int pageNum, int pageSize) {
        super("DeviceAddedOnlineV4", requestId);
        this.deviceIds = deviceIds;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
