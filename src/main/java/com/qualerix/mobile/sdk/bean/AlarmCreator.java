/*
 * Parcelable creator that rebuilds SDKAlarm objects from a Parcel through its protected
 * constructor. It can reach that constructor because both classes share a package.
 */
package com.qualerix.mobile.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AlarmCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SDKAlarm(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SDKAlarm[size];
    }
}
