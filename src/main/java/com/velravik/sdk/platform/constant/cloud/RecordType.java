package com.velravik.sdk.platform.constant.cloud;

/** Why a cloud record was made. */
public enum RecordType {
    PLAN_RECORD(1), ALERT_RECORD(2);

    private final int value;

    RecordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
