/*
 * Describes one alarm: an id, date and time ints, a repeat code, date and content strings and an
 * extra string map. Instances come from the no-arg constructor with setters, from Builder, or from
 * a Parcel via CREATOR. writeToParcel and the Parcel constructor must keep the same field order.
 * getRepeatType and setRepeatType translate between the stored numeric repeat code and a named
 * form.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.Map;

public class AlarmContentBean extends BaseBean implements Parcelable {

    /**
     * Android uses this to rebuild instances; AlarmContentBeanCreator calls the protected Parcel
     * constructor.
     */
    public static final Creator<AlarmContentBean> CREATOR = new AlarmContentBeanCreator();

    private int id;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Numeric code string: "0" to "6" stand for D1 to D7, "7" for WEEKDAY, "8" for DAY, "9" for
     * WEEKEND and "-1" for none.
     */
    private String repeat;
    private String date;
    private String content;
    /**
     * Not part of the Parcel format, so an instance rebuilt from a Parcel has ext null.
     */
    private Map<String, String> ext;

    public AlarmContentBean() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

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

    public String getRepeat() {
        return repeat;
    }

    /**
     * Maps the stored code to its name, e.g. "3" gives "D4" and "9" gives "WEEKEND"; "-1" and any
     * unlisted code give "". repeat must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public String getRepeatType() {
        switch (repeat) {
            case "8":
                return "DAY";
            case "7":
                return "WEEKDAY";
            case "9":
                return "WEEKEND";
            case "0":
                return "D1";
            case "1":
                return "D2";
            case "2":
                return "D3";
            case "3":
                return "D4";
            case "4":
                return "D5";
            case "5":
                return "D6";
            case "6":
                return "D7";
            case "-1":
                return "";
            default:
                return "";
        }

    }

    public int getYear() {
        return year;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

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

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    /**
     * Inverse of getRepeatType: setRepeatType("D4") stores "3", which reads back as "D4". An empty
     * or unknown name stores "-1", which reads back as "". A null argument throws
     * NullPointerException.
     */
    public void setRepeatType(String repeatType) {
        switch (repeatType) {
            case "WEEKDAY":
                this.repeat = "7";
                break;
            case "DAY":
                this.repeat = "8";
                break;
            case "WEEKEND":
                this.repeat = "9";
                break;
            case "D1":
                this.repeat = "0";
                break;
            case "D2":
                this.repeat = "1";
                break;
            case "D3":
                this.repeat = "2";
                break;
            case "D4":
                this.repeat = "3";
                break;
            case "D5":
                this.repeat = "4";
                break;
            case "D6":
                this.repeat = "5";
                break;
            case "D7":
                this.repeat = "6";
                break;
            case "":
                this.repeat = "-1";
                break;
            default:
                this.repeat = "-1";
                break;
        }
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeString(this.repeat);
        dest.writeString(this.date);
        dest.writeString(this.content);
    }

    protected AlarmContentBean(Parcel in) {
        this.id = in.readInt();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.repeat = in.readString();
        this.date = in.readString();
        this.content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills one AlarmContentBean created up front by writing its fields directly; each method
     * returns the builder for chaining.
     */
    public static final class Builder {

        private AlarmContentBean alarmContent;

        public Builder() {
            this.alarmContent = new AlarmContentBean();
        }

        /**
         * Returns the builder's single instance, not a copy, so setters called on the builder
         * after build() still change the returned object.
         */
        public final AlarmContentBean build() {
            return alarmContent;
        }

        public final Builder content(String content) {
            this.alarmContent.content = content;
            return this;
        }

        public final Builder date(String date) {
            this.alarmContent.date = date;
            return this;
        }

        public final Builder day(int day) {
            this.alarmContent.day = day;
            return this;
        }

        public final Builder ext(Map<String, String> ext) {
            this.alarmContent.ext = ext;
            return this;
        }

        public final Builder hour(int hour) {
            this.alarmContent.hour = hour;
            return this;
        }

        public final Builder id(int id) {
            this.alarmContent.id = id;
            return this;
        }

        public final Builder minute(int minute) {
            this.alarmContent.minute = minute;
            return this;
        }

        public final Builder month(int month) {
            this.alarmContent.month = month;
            return this;
        }

        /**
         * Takes the raw code such as "8", not a name like "DAY".
         */
        public final Builder repeat(String repeat) {
            this.alarmContent.repeat = repeat;
            return this;
        }

        public final Builder year(int year) {
            this.alarmContent.year = year;
            return this;
        }
    }
}
