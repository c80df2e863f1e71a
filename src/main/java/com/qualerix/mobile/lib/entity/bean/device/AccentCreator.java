/*
 * Rebuilds Accent objects from a Parcel for Android's Parcelable mechanism: createFromParcel hands
 * the whole parcel to Accent's Parcel constructor, and newArray allocates a typed Accent array of
 * the requested length with every slot null.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

final class AccentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Accent(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Accent[size];
    }

    private static Accent readAccent(Parcel parcel) {
        return new Accent(parcel);
    }

    private static Accent[] newAccentArray(int size) {
        return new Accent[size];
    }
}
