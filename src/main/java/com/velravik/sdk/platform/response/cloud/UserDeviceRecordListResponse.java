package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.constant.cloud.RecordType;

import java.util.List;

/** Platform answer: cloud records of a device channel. */
public class UserDeviceRecordListResponse extends BaseResponse {
    public List<Record> records;

    /** One record: milliseconds. */
    public static class Record {
        public long startTime;
        public long timeLen;
        public RecordType recordType;
    }
}
