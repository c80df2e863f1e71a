/*
 * Alarm bean holding a date, a time, repeat settings and a string map of extras. It can be built
 * fluently, read and changed through accessors, and sent across Android Parcels. writeToParcel and
 * the Parcel constructor must stay in step: six ints, two strings, then the extras as a count
 * followed by key/value string pairs. AlarmCreator links the two through the CREATOR field.
 */
package com.qualerix.mobile.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class SDKAlarm extends BaseBean implements Parcelable, Cloneable {

    private int id;

    private int year;

    private int month;

    private int day;

    private int hour;

    private int minute;

    private String repeatType;

    private String repeatText;

    /**
     * Starts as an empty HashMap, so a default-constructed alarm can be parceled. setExt or
     * Builder.ext may replace it with any map. writeToParcel calls size() on it, so it must be
     * non-null whenever the alarm is parceled.
     */
    private Map<String, String> ext = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public int getDay() {
        return day;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes show up in this alarm and in what it
     * writes to a Parcel.
     */
    public Map<String, String> getExt() {
        return ext;
    }

    public int getHour() {
        return hour;
    }

    public int getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    public int getMonth() {
        return month;
    }

    public String getRepeatText() {
        return repeatText;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Stores the given reference as is; later changes to that map are seen by this alarm.
     */
    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setRepeatText(String repeatText) {
        this.repeatText = repeatText;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the Parcel constructor reads back. Adding, removing or
        // reordering a field here needs the same change there, or every later value is read into
        // the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeString(this.repeatType);
        dest.writeString(this.repeatText);
        // The entry count goes first so the reader knows how many pairs follow. For example, ext
        // {"a":"1"} is written as 1, "a", "1".
        dest.writeInt(ext.size());
        for (Map.Entry<String, String> entry : ext.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public SDKAlarm() {
    }

    protected SDKAlarm(Parcel in) {
        this.id = in.readInt();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.repeatType = in.readString();
        this.repeatText = in.readString();

        int extSize = in.readInt();
        // The map is presized with the count read back, and pairs are read in written order. A
        // count of zero leaves an empty, non-null map.
        this.ext = new HashMap<>(extSize);
        for (int i = 0; i < extSize; i++) {
            String key = in.readString();
            String value = in.readString();
            ext.put(key, value);
        }
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling SDKAlarm, so it must
     * keep that name.
     */
    public static final Creator<SDKAlarm> CREATOR = new AlarmCreator();

    /**
     * Fills one SDKAlarm in place, and build returns that same instance each time. Setter calls
     * made after build therefore also change the alarm already returned.
     */
    public static final class Builder {
        private SDKAlarm alarm;

        /**
         * Private, so builders come only from SDKAlarm.builder().
         */
        private Builder() {
            alarm = new SDKAlarm();
        }

        public final Builder day(int day) {
            alarm.day = day;
            return this;
        }

        public final Builder ext(Map<String, String> ext) {
            // Like setExt, this keeps the caller's map reference instead of copying it.
            alarm.ext = ext;
            return this;
        }

        public final Builder hour(int hour) {
            alarm.hour = hour;
            return this;
        }

        public final Builder id(int id) {
            alarm.id = id;
            return this;
        }

        public final Builder minute(int minute) {
            alarm.minute = minute;
            return this;
        }

        public final Builder month(int month) {
            alarm.month = month;
            return this;
        }

        public final Builder repeatText(String repeatText) {
            alarm.repeatText = repeatText;
            return this;
        }

        public final Builder repeatType(String repeatType) {
            alarm.repeatType = repeatType;
            return this;
        }

        public final Builder year(int year) {
            alarm.year = year;
            return this;
        }

        public final SDKAlarm build() {
            return alarm;
        }
    }
}
