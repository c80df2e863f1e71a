package com.velravik.sdk.device.constant;

/** Detection sensitivity; the dialog rows 0..3 are close, low, medium, high. */
public enum AlarmLevel {
    Close(0), Low(1), Medium(2), High(3);

    private final int value;

    AlarmLevel(int value) {
        this.value = value;
    }

    public int getIntVal() {
        return value;
    }

    /** Close for any value outside 0..3. */
    public static AlarmLevel getAlarmLevel(int value) {
        for (AlarmLevel level : values()) {
            if (level.value == value) {
                return level;
            }
        }
        return Close;
    }
}
