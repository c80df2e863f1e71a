package com.melteren.watermeter.family.Intelligence.bean;

/**
 * Timing row of the task editor: the time shown as text.
 */
public class CreateTaskTimingExecuteModel {

    private String timeString;

    public String getTimeString() {
        return timeString;
    }
}
