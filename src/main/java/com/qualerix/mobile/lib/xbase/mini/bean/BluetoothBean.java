/*
 * Parcelable holder whose parcel constructor and writeToParcel both handle no fields, so a trip
 * through a Parcel carries no data; CREATOR is a BluetoothBeanCreator.
 */
package com.qualerix.mobile.lib.xbase.mini.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bluetooth device a speaker reports.
 */
public class BluetoothBean implements Parcelable {

    public static final Parcelable.Creator CREATOR = new BluetoothBeanCreator();

    public BluetoothBean() {
    }

    BluetoothBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
