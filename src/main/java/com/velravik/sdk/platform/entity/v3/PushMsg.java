/*
 * Serializable alarm record that points at a recording by its start time and length; with no
 * setters or constructor, only reflection or deserialization fills its fields.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import java.io.Serializable;

/** An alarm message pushed for a device, with the record it links to. */
public class PushMsg implements Serializable {
    private String deviceId;
    private String alarmDeviceId;
    private PushMsgType msgType;
    /**
     * Both record fields are primitive longs, so an unset value reads as 0 rather than null.
     */
    private long recordStartTime;
    private long recordTimeLen;

    public String getDeviceId() {
        return deviceId;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public PushMsgType getMsgType() {
        return msgType;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public long getRecordTimeLen() {
        return recordTimeLen;
    }
}
