/*
 * Mutable, serializable plan of the weekdays and times a channel records. copy() returns an
 * independent plan whose day list can be edited without touching this one.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One SD-card record plan of a channel: which days, from when to when, and whether it is on. */
public class RecordPlan implements Serializable {
    private int record_no;
    /**
     * Starts as an empty list; setWeek may swap in any list, even null, which copy() keeps as
     * null.
     */
    private List<Weekday> week = new ArrayList<>();
    private String start_time;
    private String end_time;
    private boolean status_open;

    public int getRecord_no() {
        return record_no;
    }

    public void setRecord_no(int record_no) {
        this.record_no = record_no;
    }

    public List<Weekday> getWeek() {
        return week;
    }

    /**
     * Stores the caller's list itself, so later edits to it change this plan's days.
     */
    public void setWeek(List<Weekday> week) {
        this.week = week;
    }

    public String getStart_time() {
        return start_time;
    }

    /**
     * Stored as given; nothing here checks the format or that start comes before end.
     */
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public boolean isStatus_open() {
        return status_open;
    }

    public void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    /** A separate plan with the same values and its own day list. */
    public RecordPlan copy() {
        RecordPlan plan = new RecordPlan();
        plan.record_no = record_no;
        // A new ArrayList of the same Weekday constants: a plan with [Monday] copied, and the copy
        // given Tuesday, still has [Monday] here.
        plan.week = week == null ? null : new ArrayList<>(week);
        plan.start_time = start_time;
        plan.end_time = end_time;
        plan.status_open = status_open;
        return plan;
    }
}
