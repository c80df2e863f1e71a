package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.constant.DataCode;

/** How a device wants talk-back audio encoded. */
public class AudioRecordExtendData {
    private DataCode dataCode = DataCode.PCM;

    public DataCode getDataCode() {
        return dataCode;
    }
}
