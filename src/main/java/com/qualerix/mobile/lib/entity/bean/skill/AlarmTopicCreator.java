/*
 * Builds AlarmTopic objects for Android's Parcelable mechanism, each one from a Parcel through its
 * Parcel constructor, and allocates arrays of that type.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import android.os.Parcel;
import android.os.Parcelable;

final class AlarmTopicCreator
implements Parcelable.Creator
{

    private static AlarmTopic fromParcel(Parcel parcel) {
        return new AlarmTopic(parcel);
    }

    private static AlarmTopic[] createArray(int size) {
        return new AlarmTopic[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AlarmTopic(parcel);
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new AlarmTopic[size];
    }
}
