package com.briririo.cameramodule.resp;

/**
 * One recorded event of an event list: start and end in epoch seconds, the same as seconds since
 * local midnight, its type and the time zone offset (seconds) it was read with. Ordered by start.
 */
public class EventPosinfo implements Comparable<EventPosinfo> {

    private long ststarttime;
    private long stendtime;
    private int startTimeInSecond;
    private int endTimeInSecond;
    private int eventproperty;
    private int mEventOffest;

    public long getStstarttime() {
        return ststarttime;
    }

    public void setStstarttime(long ststarttime) {
        this.ststarttime = ststarttime;
    }

    public long getStendtime() {
        return stendtime;
    }

    public void setStendtime(long stendtime) {
        this.stendtime = stendtime;
    }

    public int getStartTimeInSecond() {
        return startTimeInSecond;
    }

    public void setStartTimeInSecond(int startTimeInSecond) {
        this.startTimeInSecond = startTimeInSecond;
    }

    public int getEndTimeInSecond() {
        return endTimeInSecond;
    }

    public void setEndTimeInSecond(int endTimeInSecond) {
        this.endTimeInSecond = endTimeInSecond;
    }

    public int getEventproperty() {
        return eventproperty;
    }

    public void setEventproperty(int eventproperty) {
        this.eventproperty = eventproperty;
    }

    public int getmEventOffest() {
        return mEventOffest;
    }

    public void setmEventOffest(int mEventOffest) {
        this.mEventOffest = mEventOffest;
    }

    @Override
    public int compareTo(EventPosinfo other) {
        return Long.compare(ststarttime, other.ststarttime);
    }
}
