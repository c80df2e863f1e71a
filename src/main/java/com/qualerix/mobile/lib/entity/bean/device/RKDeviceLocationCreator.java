/*
 * Serves as RKDeviceLocation.CREATOR: createFromParcel passes the parcel to the protected
 * RKDeviceLocation constructor, which reads the fields in writeToParcel order, and newArray
 * returns a typed array of the given size with every slot null.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

final class RKDeviceLocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RKDeviceLocation(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RKDeviceLocation[size];
    }

    private static RKDeviceLocation readRKDeviceLocation(Parcel parcel) {
        return new RKDeviceLocation(parcel);
    }

    private static RKDeviceLocation[] newRKDeviceLocationArray(int size) {
        return new RKDeviceLocation[size];
    }
}
