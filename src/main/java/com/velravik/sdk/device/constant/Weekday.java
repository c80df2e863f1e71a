package com.velravik.sdk.device.constant;

import java.util.ArrayList;
import java.util.List;

/** Day of a record plan; day values run 1 (Monday) to 7 (Sunday). */
public enum Weekday {
    Monday(1), Tuesday(2), Wednesday(3), Thursday(4), Friday(5), Saturday(6), Sunday(7);

    private final int dayValue;

    Weekday(int dayValue) {
        this.dayValue = dayValue;
    }

    public int getDayValue() {
        return dayValue;
    }

    /** Null for a value outside 1..7. */
    public static Weekday getWeekday(int dayValue) {
        for (Weekday weekday : values()) {
            if (weekday.dayValue == dayValue) {
                return weekday;
            }
        }
        return null;
    }

    /** A new list of all seven days, Monday first. */
    public static List<Weekday> everyday() {
        List<Weekday> all = new ArrayList<>();
        for (Weekday weekday : values()) {
            all.add(weekday);
        }
        return all;
    }
}
