/*
 * Builds AlarmContentBean objects for Android's Parcelable mechanism, each one from a Parcel
 * through its Parcel constructor, and allocates arrays of that type.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import android.os.Parcel;
import android.os.Parcelable;

final class AlarmContentBeanCreator
implements Parcelable.Creator
{

    private static AlarmContentBean fromParcel(Parcel parcel) {
        return new AlarmContentBean(parcel);
    }

    private static AlarmContentBean[] createArray(int size) {
        return new AlarmContentBean[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AlarmContentBean(parcel);
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new AlarmContentBean[size];
    }
}
