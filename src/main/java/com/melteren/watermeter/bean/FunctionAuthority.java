/*
 * Holds two boolean permission switches, one for forcing a valve open and one for changing a meter
 * number, in a form that can pass through a Parcel. Both switches are false until they are set or
 * read back from a Parcel.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能权限
 */
public class FunctionAuthority implements Parcelable {

    public FunctionAuthority() {
    }

    private boolean forceOpenValve;
    private boolean modifyMeterNum;

    public boolean isForceOpenValve() {
        return forceOpenValve;
    }

    public boolean isModifyMeterNum() {
        return modifyMeterNum;
    }

    public void setForceOpenValve(boolean forceOpenValve) {
        this.forceOpenValve = forceOpenValve;
    }

    public void setModifyMeterNum(boolean modifyMeterNum) {
        this.modifyMeterNum = modifyMeterNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as a single byte, 1 for true and 0 for false, because this code
        // writes a byte rather than a boolean.
        dest.writeByte(this.forceOpenValve ? (byte) 1 : (byte) 0);
        dest.writeByte(this.modifyMeterNum ? (byte) 1 : (byte) 0);
    }

    protected FunctionAuthority(Parcel in) {
        // Any nonzero byte reads back as true. The two bytes are read in the same order they were
        // written, forceOpenValve first.
        this.forceOpenValve = in.readByte() != 0;
        this.modifyMeterNum = in.readByte() != 0;
    }

    public static final Creator<FunctionAuthority> CREATOR = new Creator<FunctionAuthority>() {
        @Override
        public FunctionAuthority createFromParcel(Parcel source) {
            return new FunctionAuthority(source);
        }

        @Override
        public FunctionAuthority[] newArray(int size) {
            return new FunctionAuthority[size];
        }
    };
}
