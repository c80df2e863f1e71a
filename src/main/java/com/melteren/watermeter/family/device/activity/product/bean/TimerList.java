/*
 * Holds a result whose payload is a list of PlugTimer entries, each a timer record with an id, a
 * repeat string, start and end time strings and an int status. PlugTimer implements Parcelable, so
 * entries can be written into Android Parcels such as Intent extras or Bundles. writeToParcel and
 * the Parcel constructor must keep the same field order for an entry to survive the round trip.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class TimerList extends BaseResultBean {


    /**
     * Stays null until setTimerList is called or the field is filled by deserialization;
     * getTimerList hands back this same list reference.
     */
    private List<PlugTimer> timerList;

    public List<PlugTimer> getTimerList() {
        return timerList;
    }

    public void setTimerList(List<PlugTimer> timerList) {
        this.timerList = timerList;
    }

    public static class PlugTimer implements Parcelable {

        private long timerId;
        private String repeat;
        private String startTime;
        private String endTime;
        private int status;

        public PlugTimer() {
        }

        /**
         * Static accessor for CREATOR, the same instance the Parcelable machinery uses.
         */
        public static Creator<PlugTimer> getCREATOR() {
            return CREATOR;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRepeat() {
            return repeat;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public long getTimerId() {
            return timerId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimerId(long timerId) {
            this.timerId = timerId;
        }

        @Override
        public int describeContents() {
            // Zero because writeToParcel writes only plain values and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order is the parcel layout: timerId, repeat, startTime, endTime, status. The
            // Parcel constructor reads them back in the same order, so adding or reordering a
            // field means changing both.
            parcel.writeLong(this.timerId);
            parcel.writeString(this.repeat);
            parcel.writeString(this.startTime);
            parcel.writeString(this.endTime);
            parcel.writeInt(this.status);
        }

        /**
         * Reads each field in exactly the order writeToParcel wrote them; Parcel reads are
         * positional, so one mismatch shifts every later value.
         */
        protected PlugTimer(Parcel in) {
            this.timerId = in.readLong();
            this.repeat = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.status = in.readInt();
        }

        /**
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the given size filled with nulls.
         */
        public static final Creator<PlugTimer> CREATOR = new Creator<PlugTimer>() {
            @Override
            public PlugTimer createFromParcel(Parcel in) {
                return new PlugTimer(in);
            }

            @Override
            public PlugTimer[] newArray(int size) {
                return new PlugTimer[size];
            }
        };

    }
}
