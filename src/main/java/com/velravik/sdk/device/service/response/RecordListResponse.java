package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.ArrayList;
import java.util.List;

/** Device answer: the SD card's records asked for, oldest first. */
public class RecordListResponse extends BaseCmdResponse {
    private List<Record> rec_lists = new ArrayList<>();

    /** One record: start_time and length in seconds. */
    public static class Record {
        public long start_time;
        public long length;

        public Record(long start_time, long length) {
            this.start_time = start_time;
            this.length = length;
        }
    }

    public List<Record> getRec_lists() {
        return rec_lists;
    }

    public void setRec_lists(List<Record> rec_lists) {
        this.rec_lists = rec_lists;
    }
}
