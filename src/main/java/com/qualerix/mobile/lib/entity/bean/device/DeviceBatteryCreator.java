/*
 * Recreates DeviceBattery instances for Android's Parcelable mechanism: createFromParcel passes
 * the Parcel straight to DeviceBattery's Parcel constructor, which does the field reading, and
 * newArray returns a typed DeviceBattery array of the given size with every slot null.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceBatteryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DeviceBattery(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceBattery[size];
    }

    private static DeviceBattery readDeviceBattery(Parcel parcel) {
        return new DeviceBattery(parcel);
    }

    private static DeviceBattery[] newDeviceBatteryArray(int size) {
        return new DeviceBattery[size];
    }
}
