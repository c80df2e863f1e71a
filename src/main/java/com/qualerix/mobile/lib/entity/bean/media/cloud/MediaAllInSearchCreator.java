/*
 * Implements Android's Parcelable.Creator for MediaAllInSearch: createFromParcel passes the Parcel
 * to MediaAllInSearch's Parcel constructor, and newArray returns an array of the requested size
 * filled with nulls.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaAllInSearchCreator implements Parcelable.Creator<MediaAllInSearch> {
    MediaAllInSearchCreator() {
    }

    public final MediaAllInSearch createFromParcel(Parcel in) {
        return new MediaAllInSearch(in);
    }

    public final MediaAllInSearch[] newArray(int size) {
        return new MediaAllInSearch[size];
    }
}
