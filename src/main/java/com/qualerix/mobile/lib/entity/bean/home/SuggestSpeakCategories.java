/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so instances go through a Parcel as empty objects.
 */
package com.qualerix.mobile.lib.entity.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of suggested phrases.
 */
public class SuggestSpeakCategories implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SuggestSpeakCategoriesCreator();

    public SuggestSpeakCategories() {
    }

    SuggestSpeakCategories(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
