/*
 * Answer to GetBaseInfoRequest that holds the SD card's size as a long; the size stays 0 unless
 * set.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/** Device answer to a command. */
public class GetBaseInfoResponse extends BaseCmdResponse {
    private long sdc_size;

    public long getSdc_size() {
        return sdc_size;
    }

    public void setSdc_size(long sdc_size) {
        this.sdc_size = sdc_size;
    }
}
