/*
 * Holds a room's display name and an int resource id, and lets them travel between Android
 * components as a Parcelable: writeToParcel flattens the two fields and CREATOR rebuilds an
 * instance through the Parcel constructor.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomBean implements Parcelable {

    private int resId;
    private String name;

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this write order (int, then string) must match the read
        // order in the Parcel constructor.
        dest.writeInt(this.resId);
        dest.writeString(this.name);
    }

    public RoomBean() {
    }

    protected RoomBean(Parcel in) {
        this.resId = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
        @Override
        public RoomBean createFromParcel(Parcel source) {
            return new RoomBean(source);
        }

        @Override
        public RoomBean[] newArray(int size) {
            return new RoomBean[size];
        }
    };
}
