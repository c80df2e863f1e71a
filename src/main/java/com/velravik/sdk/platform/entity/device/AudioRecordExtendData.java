package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.constant.DataCode;

import java.io.Serializable;

/** How a device wants talk-back audio encoded. */
public class AudioRecordExtendData implements Serializable {
    private DataCode dataCode = DataCode.PCM;

    public DataCode getDataCode() {
        return dataCode;
    }
}
